/*
 * Runs one of three actions for a RecentCall in RecentCallsAdapter. Kinds 0 and 2 start a
 * coroutine job and return at once with u4.q_2.INSTANCE, without waiting for it. Kind 1 deselects
 * the call and returns the adapter's result.
 */
package com.DravaVio.adapter;

import model.RecentCall;

public final class LoadDataAction implements f5.a_2 {
    public final int kind;
    public final RecentCallsAdapter adapter;
    public final RecentCall recentCall;

    public LoadDataAction(RecentCallsAdapter recentCallsAdapter, RecentCall recentCall, int kind) {
        this.kind = kind;
        this.adapter = recentCallsAdapter;
        this.recentCall = recentCall;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        RecentCall recentCall = this.recentCall;
        RecentCallsAdapter recentCallsAdapter = this.adapter;
        switch (i) {
            case 0:
                kotlinx.coroutines.o0_2 dispatchers = kotlinx.coroutines.o0_2.INSTANCE;
                // Launches RecentCallIoJob for this call in a scope built from
                // kotlinx.coroutines.scheduling.f.INSTANCE; the work runs after invoke has
                // returned.
                kotlinx.coroutines.e0_2.p(com.google.common.util.concurrent.b_2.a(kotlinx.coroutines.scheduling.f.INSTANCE),
                        null, new RecentCallIoJob(recentCallsAdapter, recentCall, null), 3);
                return u4.q_2.INSTANCE;
            case 1:
                // Returns whatever RecentCallsAdapter.deselectCall gives for this call.
                return RecentCallsAdapter.deselectCall(recentCallsAdapter, recentCall);
            default:
                recentCallsAdapter.getClass();
                kotlinx.coroutines.o0_2 dispatchers2 = kotlinx.coroutines.o0_2.INSTANCE;
                // Every kind other than 0 and 1 launches RecentCallBackgroundJob in the same kind
                // of scope and returns immediately.
                kotlinx.coroutines.e0_2.p(com.google.common.util.concurrent.b_2.a(kotlinx.coroutines.scheduling.f.INSTANCE),
                        null, new RecentCallBackgroundJob(recentCallsAdapter, recentCall, null), 3);
                return u4.q_2.INSTANCE;
        }
    }
}
