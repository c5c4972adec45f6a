/*
 * First-stage end listener for a favourite row. It sets the selected icon on imgContact directly
 * and synchronously, without Glide, then cancels oa1 and starts oa2.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.binding.FavoriteItemBinding
import app.resources.DrawableRes

class ResetImageAnimListener(private val binding: FavoriteItemBinding, private val oa1: ObjectAnimator, private val oa2: ObjectAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.imgContact.setImageResource(DrawableRes.ic_selected)
        oa1.cancel()
        oa2.start()
    }
}
