/*
 * Lets RecentCallsFragment give one callback type to several producers. The kind fixed at
 * construction decides which fragment routine receives the value passed to invoke().
 */
package com.DravaVio.fragments;

import java.util.ArrayList;

// Dispatches a list callback to the recent calls fragment, chosen by kind.
public final class FragmentActionLambda implements functions.ValueCallback {
    public final int kind;
    public final RecentCallsFragment owner;

    public FragmentActionLambda(RecentCallsFragment recentCallsFragment, int kind) {
        this.kind = kind;
        this.owner = recentCallsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        RecentCallsFragment recentCallsFragment = this.owner;
        // Kinds 0 and 3 pass the value as an ArrayList to bindRecentTypes and showGroupedCalls.
        // Kind 1 calls loadIfPermitted and returns VoidResult.INSTANCE. Kind 2 reloads the recent
        // calls. Any other kind passes the raw object to onRecentTypeSelected.
        switch (i) {
            case 0:
                return RecentCallsFragment.bindRecentTypes(recentCallsFragment, (ArrayList) obj);
            case 1:
                ArrayList arrayList = (ArrayList) obj;
                recentCallsFragment.loadIfPermitted();
                return core.VoidResult.INSTANCE;
            case 2:
                ArrayList arrayList2 = (ArrayList) obj;
                return RecentCallsFragment.reloadRecentCalls(recentCallsFragment);
            case 3:
                return RecentCallsFragment.showGroupedCalls(recentCallsFragment, (ArrayList) obj);
            default:
                return RecentCallsFragment.onRecentTypeSelected(recentCallsFragment, obj);
        }
    }
}
