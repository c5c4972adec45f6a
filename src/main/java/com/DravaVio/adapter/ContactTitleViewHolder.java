package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemContactBinding;

/**
 * Holder for ContactAdapter rows that exposes its ItemContactBinding; the adapter fills the views
 * itself through getBinding.
 */
public final class ContactTitleViewHolder extends RecyclerView.ViewHolder {
    final ContactAdapter adapter;
    private final ItemContactBinding binding;

    public ContactTitleViewHolder(ContactAdapter contactAdapter, ItemContactBinding itemContactBinding) {
        super(itemContactBinding.getRootView());
        this.adapter = contactAdapter;
        this.binding = itemContactBinding;
    }

    /**
     * Returns the binding given at construction, so callers can reach every view of the row.
     */
    public final ItemContactBinding getBinding() {
        return this.binding;
    }
}
