package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageItemBinding;

/**
 * Holder for a language list row that wraps a LanguageItemBinding so the adapter can reach its
 * views.
 */
public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    private final LanguageItemBinding binding;

    public LanguageViewHolder(LanguageItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }

    public final LanguageItemBinding getBinding() {
        return this.binding;
    }
}
