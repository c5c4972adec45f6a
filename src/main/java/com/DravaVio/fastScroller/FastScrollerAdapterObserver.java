/*
 * Passes adapter data changes on to the owning fast scroller. A full change or a removal calls the
 * same two static RecyclerViewFastScroller routines on the stored scroller, first onAdapterChanged
 * and then updateAfterAdapterChange.
 */
package com.DravaVio.fastScroller;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerAdapterObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewFastScroller this$0;

    public FastScrollerAdapterObserver(RecyclerViewFastScroller recyclerViewFastScroller) {
        this.this$0 = recyclerViewFastScroller;
    }

    @Override
    public final void onChanged() {
        RecyclerViewFastScroller.onAdapterChanged(this.this$0);
        RecyclerViewFastScroller.updateAfterAdapterChange(this.this$0);
    }

    @Override
    public final void onItemRangeRemoved(int i, int i5) {
        RecyclerViewFastScroller.onAdapterChanged(this.this$0);
        RecyclerViewFastScroller.updateAfterAdapterChange(this.this$0);
    }
}
