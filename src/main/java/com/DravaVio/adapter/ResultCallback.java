package com.DravaVio.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v1_2;

import model.Contact;
import app.binding.FavoriteItemBinding;

/**
 * The constructor fixes the kind. The ContactAdapter form stores a View target (kind 0), and the
 * FavoriteContactsAdapter form stores a FavoriteItemBinding target (kind 1). invoke casts the
 * fields back by kind, and its argument must be the clicked View.
 */
public final class ResultCallback implements f5.l_2 {
    public final int kind;
    public final Object target;
    public final v1_2 adapter;
    public final RecyclerView.ViewHolder holder;
    public final Contact contact;

    public ResultCallback(ContactAdapter contactAdapter, ContactViewHolder contactViewHolder, Contact contact, View view) {
        this.kind = 0;
        this.adapter = contactAdapter;
        this.holder = contactViewHolder;
        this.contact = contact;
        this.target = view;
    }

    public ResultCallback(FavoriteContactsAdapter favoriteContactsAdapter, RecyclerView.ViewHolder viewHolder, FavoriteItemBinding favoriteItemBinding, Contact contact) {
        this.kind = 1;
        this.adapter = favoriteContactsAdapter;
        this.holder = viewHolder;
        this.target = favoriteItemBinding;
        this.contact = contact;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContactViewHolder.onContactClick((ContactAdapter) this.adapter, (ContactViewHolder) this.holder, this.contact, (View) this.target, (View) obj);
            default:
                return FavoriteContactsAdapter.onFavoriteClick((FavoriteContactsAdapter) this.adapter, this.holder, (FavoriteItemBinding) this.target, this.contact, (View) obj);
        }
    }
}
