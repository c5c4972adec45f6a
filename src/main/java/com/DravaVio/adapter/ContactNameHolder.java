package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import model.DialPadModel;
import app.binding.ContactItemBinding;

/**
 * Row holder for DialPadAdapter that shows only a DialPadModel's name in the row's tvName.
 */
public final class ContactNameHolder extends RecyclerView.ViewHolder {
    final DialPadAdapter adapter;
    private final ContactItemBinding binding;

    public ContactNameHolder(DialPadAdapter dialPadAdapter, ContactItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.adapter = dialPadAdapter;
        this.binding = itemBinding;
    }

    /**
     * Sets only the name text; other views in ContactItemBinding are left as they were from
     * earlier binds.
     */
    public final void bindName(DialPadModel item) {
        this.binding.tvName.setText(item.getName());
    }
}
