package com.DravaVio.adapter;

import android.view.View;

/**
 * Long-press listener for a recent-call row that starts selection mode for that row's holder and
 * position.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecentCallsAdapter adapter;
    public final RecentCallViewHolder item;
    public final int position;

    public ItemLongClickListener(RecentCallsAdapter recentCallsAdapter, RecentCallViewHolder recentCallViewHolder, int position) {
        this.adapter = recentCallsAdapter;
        this.item = recentCallViewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        RecentCallViewHolder item = this.item;
        // The position is the one captured when the listener was built, so it must be created
        // again whenever the row is rebound.
        int position = this.position;
        RecentCallViewHolder.startSelection(this.adapter, item, position);
        // Returning true consumes the long press, so no click is sent after it.
        return true;
    }
}
