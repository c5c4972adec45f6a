package com.DravaVio.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FavoriteItemBinding;

public final class TypeLongClickListener implements View.OnLongClickListener {
    public final FavouritesAdapter adapter;
    public final FavoriteItemBinding item;
    public final RecyclerView.ViewHolder holder;

    public TypeLongClickListener(FavouritesAdapter favoriteContactsAdapter, FavoriteItemBinding favoriteItemBinding, RecyclerView.ViewHolder viewHolder) {
        this.adapter = favoriteContactsAdapter;
        this.item = favoriteItemBinding;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        FavoriteItemBinding item = this.item;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // The row binding and holder go to FavouritesAdapter.onItemLongClick. Returning true
        // consumes the long press, so no click follows it.
        this.adapter.onItemLongClick(item, viewHolder);
        return true;
    }
}
