package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContactRowBinding;

/**
 * Holder for FavouritesAdapter that keeps the adapter and a ContactRowBinding whose root is the
 * row view.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    final FavouritesAdapter adapter;
    private final ContactRowBinding binding;

    public HeaderViewHolder(FavouritesAdapter favoriteContactsAdapter, ContactRowBinding contactRowBinding) {
        super(contactRowBinding.getRoot());
        this.adapter = favoriteContactsAdapter;
        this.binding = contactRowBinding;
    }
}
