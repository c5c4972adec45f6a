/*
 * Handles the end of a contact row's first selection animator with the same steps as
 * ContactSelectAnimListener. Glide cross-fades the selected drawable, cropped to a circle, into
 * the row image.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.resources.DrawableRes

class ContactSelectGlideListener(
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

        // The Glide request only starts here, so the second animator may begin while the drawable
        // is still loading; the first animator is cancelled before it.
        firstAnimator.cancel()
        secondAnimator.start()
    }
}
