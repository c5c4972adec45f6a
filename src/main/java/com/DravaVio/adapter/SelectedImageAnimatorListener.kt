/*
 * When the first animator ends, it sets the selected drawable directly on a favourite item's
 * image, without Glide. It then cancels that animator and starts the second, so the icon changes
 * between the two halves.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.binding.FavoriteItemBinding
import app.resources.DrawableRes

class SelectedImageAnimatorListener(
    private val binding: FavoriteItemBinding,
    private val firstAnimator: ObjectAnimator,
    private val secondAnimator: ObjectAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.imgContact.setImageResource(DrawableRes.ic_selected)
        firstAnimator.cancel()
        secondAnimator.start()
    }
}
