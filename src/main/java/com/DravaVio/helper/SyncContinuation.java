/*
 * Holds the state that ContactLookupHelper.runJob keeps between resumptions: two saved values, a
 * state label and the latest result.
 */
package com.DravaVio.helper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ContactLookupHelper this$0;

    public SyncContinuation(ContactLookupHelper contactLookupHelper, Continuation<Object> continuation) {
        super(continuation);
        this.this$0 = contactLookupHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the lower bits as they were, then re-enters runJob
        // with null arguments and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runJob(null, null, this);
    }
}
