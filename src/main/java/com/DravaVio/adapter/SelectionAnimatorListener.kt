/*
 * When a favourites-row animator ends, this cancels it, clears any view animation on the contact
 * image and toggles that row's selection, passing true as the third argument.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteItemBinding

class SelectionAnimatorListener(
    private val animator: ObjectAnimator, private val binding: FavoriteItemBinding,
    private val adapter: FavouritesAdapter, private val isSelected: Boolean, private val holder: RecyclerView.ViewHolder
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animator.cancel()
        binding.imgContact.clearAnimation()
        // The holder must be a FavoriteItemViewHolder; any other type throws ClassCastException.
        adapter.setItemSelected((holder as FavoriteItemViewHolder).absoluteAdapterPosition, !isSelected, true)
    }
}
