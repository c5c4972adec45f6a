package com.DravaVio.adapter;

import listener.ContactClickListener;

/**
 * Runs one of three follow-up UI steps on RecentCallsAdapter, posted as a Runnable. Kind 0 ends
 * action mode, kind 1 redraws every row and reports that action mode is off, and any other kind
 * sends a payload update to every row.
 */
public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final RecentCallsAdapter adapter;

    public NotifyRunnable(RecentCallsAdapter recentCallsAdapter, int kind) {
        this.kind = kind;
        this.adapter = recentCallsAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.adapter.finishActionMode();
                return;
            case 1:
                RecentCallsAdapter recentCallsAdapter = this.adapter;
                recentCallsAdapter.notifyDataSetChanged();
                ContactClickListener adapterClickListener = recentCallsAdapter.getAdapterClickListener();
                if (adapterClickListener != null) {
                    // The listener is told false only when one is set; with none, only the redraw
                    // happens.
                    adapterClickListener.onActionModeChanged(false);
                    return;
                }
                return;
            default:
                RecentCallsAdapter recentCallsAdapter2 = this.adapter;
                // The range spans every recent call, with Boolean.TRUE as the payload; an empty
                // list gives a range of zero rows.
                recentCallsAdapter2.notifyItemRangeChanged(0, recentCallsAdapter2.getRecentCalls().size(), Boolean.TRUE);
                return;
        }
    }
}
