package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import model.DialPadItem;
import app.binding.TitleItemBinding;

public final class ContactNameHolder extends RecyclerView.ViewHolder {
    final DialPadAdapter adapter;
    private final TitleItemBinding binding;

    public ContactNameHolder(DialPadAdapter dialPadAdapter, TitleItemBinding itemBinding) {
        super(itemBinding.getRootView());
        this.adapter = dialPadAdapter;
        this.binding = itemBinding;
    }

    /**
     * Header rows in the dial pad list show only the item's name.
     */
    public final void bindName(DialPadItem item) {
        this.binding.tvName.setText(item.getName());
    }
}
