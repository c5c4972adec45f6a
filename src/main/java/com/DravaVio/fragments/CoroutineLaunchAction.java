package com.DravaVio.fragments;

import kotlinx.coroutines.o0_2;

public final class CoroutineLaunchAction implements functions.VoidCallback {
    public final int kind;
    public final String newNumber;
    public final ContactDetailsFragment owner;

    /**
     * Argument order (fragment, number, kind) differs from field order; newNumber is passed on
     * unchecked.
     */
    public CoroutineLaunchAction(ContactDetailsFragment contactDetailsFragment, String str, int i) {
        this.kind = i;
        this.owner = contactDetailsFragment;
        this.newNumber = str;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.newNumber;
        ContactDetailsFragment contactDetailsFragment = this.owner;
        // Kind 0 uses NumberCheckContinuation, any other kind NumberUpdateContinuation; the calls
        // are otherwise identical, so a change to one usually belongs in both.
        switch (i) {
            case 0:
                o0_2 dispatcher = o0_2.INSTANCE;
                kotlinx.coroutines.e0_2.p(com.google.common.util.concurrent.b_2.a(kotlinx.coroutines.scheduling.f.INSTANCE), null, new NumberCheckContinuation(contactDetailsFragment, str, null), 3);
                return core.VoidResult.INSTANCE;
            default:
                o0_2 otherDispatcher = o0_2.INSTANCE;
                kotlinx.coroutines.e0_2.p(com.google.common.util.concurrent.b_2.a(kotlinx.coroutines.scheduling.f.INSTANCE), null, new NumberUpdateContinuation(contactDetailsFragment, str, null), 3);
                return core.VoidResult.INSTANCE;
        }
    }
}
