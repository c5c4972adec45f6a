package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteItemBinding

/**
 * A favourite (starred) contact cell of the favourites grid; FavouritesAdapter binds it.
 */
class FavoriteItemViewHolder(
    private val adapter: FavouritesAdapter,
    val binding: FavoriteItemBinding
) : RecyclerView.ViewHolder(binding.root)
