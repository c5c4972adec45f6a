/*
 * Deferred action for ContactDetailsFragment that starts a background coroutine to block or
 * unblock a number. The kind given to the constructor picks the routine. invoke() returns Unit at
 * once and does not wait for the job.
 */
package com.DravaVio.fragments;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineLaunchAction implements Function0<Unit> {
    public final int kind;
    public final String newNumber;
    public final ContactDetailsFragment owner;

    public CoroutineLaunchAction(ContactDetailsFragment contactDetailsFragment, String str, int kind) {
        this.kind = kind;
        this.owner = contactDetailsFragment;
        this.newNumber = str;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        String str = this.newNumber;
        ContactDetailsFragment contactDetailsFragment = this.owner;
        // Kind 0 blocks the number; every other kind unblocks it.
        switch (i) {
            case 0:
                Dispatchers dispatcher = Dispatchers.INSTANCE;
                // Each call creates a new scope on the IO dispatcher and keeps no reference to it,
                // so the launched job cannot be cancelled through this object. The lambda captures
                // the fragment and the number for the suspending call.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> NumberCheckContinuationKt.blockNumber(contactDetailsFragment, str, continuation));
                return Unit.INSTANCE;
            default:
                Dispatchers otherDispatcher = Dispatchers.INSTANCE;
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> NumberUpdateContinuationKt.unblockNumber(contactDetailsFragment, str, continuation));
                return Unit.INSTANCE;
        }
    }
}
