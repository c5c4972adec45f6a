package com.DravaVio.adapter;

import android.view.View;

/**
 * Starts the contact row's long-press response through ContactViewHolder.startScaleAnimation,
 * passing the adapter and the pressed holder.
 */
public final class ContactLongClickListener implements View.OnLongClickListener {
    public final ContactAdapter adapter;
    public final ContactViewHolder item;

    public ContactLongClickListener(ContactAdapter contactAdapter, ContactViewHolder contactViewHolder) {
        this.adapter = contactAdapter;
        this.item = contactViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ContactViewHolder.startScaleAnimation(this.adapter, this.item);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
