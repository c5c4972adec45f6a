package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.QuickMsgItemBinding;

/**
 * Holder for QuickMessageAdapter rows; the adapter fills the QuickMsgItemBinding views through
 * getBinding.
 */
public final class TypeViewHolder extends RecyclerView.ViewHolder {
    final QuickMessageAdapter adapter;
    private final QuickMsgItemBinding binding;

    public TypeViewHolder(QuickMessageAdapter quickMessageAdapter, QuickMsgItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.adapter = quickMessageAdapter;
        this.binding = itemBinding;
    }

    /**
     * Returns the binding given at construction, whose root is this holder's itemView.
     */
    public final QuickMsgItemBinding getBinding() {
        return this.binding;
    }
}
