/*
 * Lets the fast scroller post different deferred actions through a single Runnable type. The kind
 * given to the constructor picks which static RecyclerViewFastScroller routine run() calls on the
 * stored scroller.
 */
package com.DravaVio.fastScroller;

// Runs one of the scroller's posted actions, chosen by kind.
public final class FastScrollerRunnable implements Runnable {
    public final int kind;
    public final RecyclerViewFastScroller scroller;

    public FastScrollerRunnable(RecyclerViewFastScroller recyclerViewFastScroller, int kind) {
        this.kind = kind;
        this.scroller = recyclerViewFastScroller;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RecyclerViewFastScroller recyclerViewFastScroller = this.scroller;
        // Kind 0 runs the posted init, 1 the posted refresh, and 2 hides the popup text view. Any
        // other value, negatives included, falls through to the posted update.
        switch (i) {
            case 0:
                RecyclerViewFastScroller.runPostedInit(recyclerViewFastScroller);
                return;
            case 1:
                RecyclerViewFastScroller.runPostedRefresh(recyclerViewFastScroller);
                return;
            case 2:
                FastScrollerCompanion fastScrollerCompanion = RecyclerViewFastScroller.Companion;
                RecyclerViewFastScroller.setViewVisible(recyclerViewFastScroller.getPopupTextView(), false);
                return;
            default:
                RecyclerViewFastScroller.runPostedUpdate(recyclerViewFastScroller);
                return;
        }
    }
}
