/*
 * Ends the first half of a recent-call image change. It loads the call's photoUri into the row
 * image through loadContactImage, passing the call's name alongside. It then cancels the first
 * animator and starts the second, so the image swap happens between the two animations.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.DravaVio.extensions.loadContactImage
import model.RecentCall

class RecentImageAnimatorListener(
    private val adapter: RecentCallsAdapter,
    private val recentCall: RecentCall,
    private val viewHolder: RecentCallViewHolder,
    private val firstAnimator: ObjectAnimator,
    private val secondAnimator: ObjectAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        adapter.activity.loadContactImage(recentCall.photoUri, viewHolder.binding.itemRecentImage, recentCall.name, 150)
        firstAnimator.cancel()
        secondAnimator.start()
    }
}
