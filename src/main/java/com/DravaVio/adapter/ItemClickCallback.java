package com.DravaVio.adapter;

import android.view.View;

public final class ItemClickCallback implements f5.p_2 {
    public final RecentCallsAdapter adapter;
    public final int position;

    public ItemClickCallback(RecentCallsAdapter recentCallsAdapter, int i) {
        this.adapter = recentCallsAdapter;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer. Its value is ignored, and the position
        // captured at construction is used.
        View view = (View) obj;
        ((Integer) obj2).getClass();
        return RecentCallsAdapter.bindRecentCallView(this.adapter, this.position, view);
    }
}
