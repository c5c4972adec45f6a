package com.DravaVio.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.Contact;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The click of a contact row of ContactAdapter (kind 0): invoke passes the clicked View on to
 * ContactViewHolder.onContactClick. (The favourites form, kind 1, had no caller and no target in
 * FavouritesAdapter, which handles its own clicks.)
 */
public final class ResultCallback implements Function1<View, Unit> {
    public final int kind;
    public final Object target;
    public final RecyclerView.Adapter<?> adapter;
    public final RecyclerView.ViewHolder holder;
    public final Contact contact;

    public ResultCallback(ContactAdapter contactAdapter, ContactViewHolder contactViewHolder, Contact contact, View view) {
        this.kind = 0;
        this.adapter = contactAdapter;
        this.holder = contactViewHolder;
        this.contact = contact;
        this.target = view;
    }

    @Override
    public final Unit invoke(View obj) {
        ContactViewHolder.onContactClick((ContactAdapter) this.adapter, (ContactViewHolder) this.holder, this.contact, (View) this.target, obj);
        return Unit.INSTANCE;
    }
}
