/*
 * End listener for a favourite row's second flip stage. It cancels oa2, clears the image's view
 * animation and sets the row to the opposite of isSelected, so a true value leaves the row
 * deselected. The holder must be a FavoriteItemViewHolder, or the cast throws.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteItemBinding

class FavoriteDeselectAnimListener(private val oa2: ObjectAnimator, private val binding: FavoriteItemBinding, private val adapter: FavouritesAdapter,
    private val isSelected: Boolean,
    private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        oa2.cancel()
        binding.imgContact.clearAnimation()
        adapter.setItemSelected(
            (holder as FavoriteItemViewHolder).absoluteAdapterPosition,
            !isSelected, true
        )
    }
}
