/*
 * Tells a grid how many columns each favourites item covers, using the item's view type from the
 * adapter.
 */
package com.DravaVio.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import app.resources.IntegerIds;

import com.DravaVio.adapter.FavouritesAdapter;

public final class FavoriteSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FavouritesAdapter $adapter;
    final FavoriteFragment $favoriteFragment;

    public FavoriteSpanSizeLookup(FavouritesAdapter favoriteContactsAdapter, FavoriteFragment favoriteFragment) {
        this.$adapter = favoriteContactsAdapter;
        this.$favoriteFragment = favoriteFragment;
    }

    // View types 0, 5 and 6 span the full row; all others take one cell.
    @Override
    public final int getSpanSize(int i) {
        int itemViewType = this.$adapter.getItemViewType(i);
        // The full width is read from the fav_span_count integer resource on each call, so the
        // fragment must be attached. For example, with a count of 3, view type 6 gets 3 and view
        // type 2 gets 1.
        return (itemViewType == 0 || itemViewType == 5) ? this.$favoriteFragment.getResources().getInteger(IntegerIds.fav_span_count) : itemViewType != 6 ? 1 : this.$favoriteFragment.getResources().getInteger(IntegerIds.fav_span_count);
    }
}
