package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContactRowBinding;

/**
 * Binds nothing itself; the row's root view becomes itemView.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    final FavoriteContactsAdapter adapter;
    private final ContactRowBinding binding;

    public HeaderViewHolder(FavoriteContactsAdapter favoriteContactsAdapter, ContactRowBinding contactRowBinding) {
        super(contactRowBinding.getRootView());
        this.adapter = favoriteContactsAdapter;
        this.binding = contactRowBinding;
    }
}
