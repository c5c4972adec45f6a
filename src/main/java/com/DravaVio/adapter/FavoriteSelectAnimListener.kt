/*
 * Ends a favourite row's flip by clearing the image animation, cancelling oa2 and marking the row
 * selected at the holder's current absolute position. The holder must be a FavoriteItemViewHolder
 * for the cast to succeed.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteItemBinding

class FavoriteSelectAnimListener(val binding: FavoriteItemBinding, private val oa2: ObjectAnimator, private val adapter: FavouritesAdapter, private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.imgContact.clearAnimation()
        oa2.cancel()
        adapter.setItemSelected((holder as FavoriteItemViewHolder).absoluteAdapterPosition, true, true)
    }
}
