package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageItemBinding;

/**
 * RecyclerView holder that keeps an ImageItemBinding so the adapter can reach the row's views.
 */
public final class BindingViewHolder extends RecyclerView.ViewHolder {
    private final ImageItemBinding binding;

    public BindingViewHolder(ImageItemBinding itemBinding) {
        // The binding's root view becomes the holder's itemView.
        super(itemBinding.getRootView());
        this.binding = itemBinding;
    }

    public final ImageItemBinding getBinding() {
        return this.binding;
    }
}
