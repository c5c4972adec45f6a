package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemContactBinding

/**
 * A section title row of the favourites grid (view type 0); FavouritesAdapter sets its text.
 * The frequent-contact rows use HeaderViewHolder, which holds the item_frequent_contact_view
 * binding.
 */
class FavouriteHeaderViewHolder(
    private val adapter: FavouritesAdapter,
    val binding: ItemContactBinding
) : RecyclerView.ViewHolder(binding.root)
