package com.DravaVio.adapter;

import android.view.View;

import model.QuickMessage;

/**
 * Kind 0 forwards an item click and any other kind a delete click, both for the same QuickMessage.
 * The argument must be the clicked View.
 */
public final class RecentTypeCallback implements f5.l_2 {
    public final int kind;
    public final QuickMessageAdapter adapter;
    public final QuickMessage message;

    public RecentTypeCallback(QuickMessageAdapter quickMessageAdapter, QuickMessage quickMessage, int i) {
        this.kind = i;
        this.adapter = quickMessageAdapter;
        this.message = quickMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return QuickMessageAdapter.onItemClick(this.adapter, this.message, (View) obj);
            default:
                return QuickMessageAdapter.onDeleteClick(this.adapter, this.message, (View) obj);
        }
    }
}
