package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SpeedDialItemBinding2;

/**
 * Wraps a speed dial footer binding. Its root view is the item view, and getBinding returns the
 * same binding.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    private final SpeedDialItemBinding2 binding;

    public FooterViewHolder(SpeedDialItemBinding2 itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }

    public final SpeedDialItemBinding2 getBinding() {
        return this.binding;
    }
}
