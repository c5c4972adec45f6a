package com.DravaVio.helper;

import coroutines.BaseContinuation;

public final class SyncContinuation extends BaseContinuation {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ContactLookupHelper this$0;

    public SyncContinuation(ContactLookupHelper contactLookupHelper, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = contactLookupHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before runJob is re-entered with this object; result keeps
        // the value passed in.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runJob(null, null, this);
    }
}
