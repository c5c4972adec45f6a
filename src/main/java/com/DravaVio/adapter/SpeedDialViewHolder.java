package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import model.SpeedDialItem;
import app.binding.SpeedDialItemBinding;

/**
 * Row holder for SpeedDialAdapter that fills a speed-dial slot's index, name and number and
 * attaches its two click listeners.
 */
public final class SpeedDialViewHolder extends RecyclerView.ViewHolder {
    final SpeedDialAdapter adapter;
    private final SpeedDialItemBinding binding;

    public SpeedDialViewHolder(SpeedDialAdapter speedDialAdapter, SpeedDialItemBinding itemBinding) {
        super(itemBinding.getRootView());
        this.adapter = speedDialAdapter;
        this.binding = itemBinding;
    }

    public final void bindItem(SpeedDialItem speedDialItem) {
        // The index is shown with a trailing period, so slot 3 reads "3.".
        this.binding.tvIndex.setText(speedDialItem.getIndex() + ".");
        String str = "";
        // An empty slot shows blank name and number text, replacing any leftovers from a recycled
        // row.
        this.binding.tvName.setText(speedDialItem.hasContact() ? speedDialItem.getName() : str);
        this.binding.tvNumber.setText(speedDialItem.hasContact() ? speedDialItem.getNumber() : str);
        // The remove button is hidden (8, GONE) when the name is empty, and shown (0, VISIBLE)
        // otherwise.
        this.binding.imgRemoveBtn.setVisibility(speedDialItem.getName().length() == 0 ? 8 : 0);
        // New listeners are attached on every bind, so taps act on the item this row now shows.
        this.binding.itemSpeedDialHolder.setOnClickListener(new SpeedDialClickListener(this.adapter, speedDialItem, 0));
        this.binding.imgRemoveBtn.setOnClickListener(new SpeedDialClickListener(this.adapter, speedDialItem, 1));
    }
}
