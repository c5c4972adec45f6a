/*
 * Handles the end of the first half of a contact row's selection animation. Glide loads the
 * selected drawable into the row image, cropped to a circle and cross-faded in.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.resources.DrawableRes

class ContactSelectAnimListener(
    private val adapter: ContactAdapter,
    private val viewHolder: ContactViewHolder,
    private val firstAnimator: ObjectAnimator,
    private val secondAnimator: ObjectAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        Glide.with(adapter.activity)
            .load(DrawableRes.ic_selected)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.circleCropTransform())
            .into(viewHolder.binding.itemContactImage)
        // Glide loads asynchronously, so the second animator can start before the new drawable
        // appears; the first animator is cancelled before the second is started.
        firstAnimator.cancel()
        secondAnimator.start()
    }
}
