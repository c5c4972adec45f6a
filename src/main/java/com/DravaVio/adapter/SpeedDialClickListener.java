package com.DravaVio.adapter;

import android.view.View;

import model.SpeedDialItem;
import com.DravaVio.activity.SpeedDialListener;
import e1.SpeedDialAdapterListener;

/**
 * Kind 0 (row tap) reports the whole slot, and any other kind (remove button) reports only its
 * index. Both do nothing when the adapter has no listener.
 */
public final class SpeedDialClickListener implements View.OnClickListener {
    public final int kind;
    public final SpeedDialAdapter adapter;
    public final SpeedDialItem item;

    public SpeedDialClickListener(SpeedDialAdapter speedDialAdapter, SpeedDialItem speedDialItem, int i) {
        this.kind = i;
        this.adapter = speedDialAdapter;
        this.item = speedDialItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SpeedDialItem speedDialItem = this.item;
        SpeedDialAdapter speedDialAdapter = this.adapter;
        switch (this.kind) {
            case 0:
                SpeedDialAdapterListener speedDialListener = SpeedDialAdapter.getSpeedDialListener(speedDialAdapter);
                if (speedDialListener != null) {
                    ((SpeedDialListener) speedDialListener).onSlotSelected(speedDialItem);
                    return;
                }
                return;
            default:
                SpeedDialAdapterListener speedDialListener2 = SpeedDialAdapter.getSpeedDialListener(speedDialAdapter);
                if (speedDialListener2 != null) {
                    ((SpeedDialListener) speedDialListener2).onSpeedDialKey(speedDialItem.getIndex());
                    return;
                }
                return;
        }
    }
}
