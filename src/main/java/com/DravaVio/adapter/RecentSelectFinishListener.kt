/*
 * Links the two flip stages of a recent-call row. When oa1 ends, Glide loads the selected icon,
 * cross-faded and circle-cropped, into itemRecentImage, and oa2 then starts. No selection state is
 * changed here.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.resources.DrawableRes

class RecentSelectFinishListener(private val adapter: RecentCallsAdapter, private val holder: RecentCallViewHolder, private val oa1: ObjectAnimator, private val oa2: ObjectAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        Glide.with(adapter.activity)
            .load(DrawableRes.ic_selected)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.circleCropTransform())
            .into(holder.binding.itemRecentImage)
        oa1.cancel()
        oa2.start()
    }
}
