/*
 * Click listener on a speed-dial row that forwards the row's SpeedDialItem to the adapter's
 * SpeedDialListener.
 */
package com.DravaVio.adapter;

import android.view.View;

import model.SpeedDialItem;
import listener.SpeedDialListener;

/**
 * Kind 0 (row tap) asks to assign the slot, and any other kind (remove button) to clear it. Both
 * do nothing when the adapter has no listener.
 */
public final class SpeedDialClickListener implements View.OnClickListener {
    public final int kind;
    public final SpeedDialAdapter adapter;
    /**
     * This is the item that was bound when the listener was created. SpeedDialViewHolder creates
     * new listeners on every bind, so the item always matches the row.
     */
    public final SpeedDialItem item;

    public SpeedDialClickListener(SpeedDialAdapter speedDialAdapter, SpeedDialItem speedDialItem, int kind) {
        this.kind = kind;
        this.adapter = speedDialAdapter;
        this.item = speedDialItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SpeedDialItem speedDialItem = this.item;
        SpeedDialAdapter speedDialAdapter = this.adapter;
        switch (this.kind) {
            case 0:
                // The listener is read when the click happens, not when this object is built, so a
                // listener set after binding is still used.
                SpeedDialListener speedDialListener = speedDialAdapter.getSpeedDialListener();
                if (speedDialListener != null) {
                    speedDialListener.actionButtonClicked(speedDialItem);
                    return;
                }
                return;
            default:
                SpeedDialListener speedDialListener2 = speedDialAdapter.getSpeedDialListener();
                if (speedDialListener2 != null) {
                    speedDialListener2.deleteSpeedDial(speedDialItem);
                    return;
                }
                return;
        }
    }
}
