/*
 * Bridges the two flip stages of a recent-call row. When oa1 ends, Glide loads the selected icon
 * into itemRecentImage with a cross-fade and circle crop, oa1 is cancelled and oa2 is started.
 * Glide's load runs asynchronously, so the icon may appear while oa2 is already playing.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.resources.DrawableRes

class RecentSelectAnimListener(private val adapter: RecentCallsAdapter, private val holder: RecentCallViewHolder, private val oa1: ObjectAnimator, private val oa2: ObjectAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Swap in the "selected" icon while the image is collapsed
        Glide.with(adapter.activity)
            .load(DrawableRes.ic_selected)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.circleCropTransform())
            .into(holder.binding.itemRecentImage)
        oa1.cancel()
        oa2.start()
    }
}
