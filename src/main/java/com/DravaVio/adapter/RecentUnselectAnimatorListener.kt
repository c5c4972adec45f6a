/*
 * When a recent-call row's deselect animation ends, it clears the image animation and cancels the
 * animator. It then sets the row's selection to the opposite of isSelected.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class RecentUnselectAnimatorListener(
    private val viewHolder: RecentCallViewHolder,
    private val animator: ObjectAnimator,
    private val adapter: RecentCallsAdapter,
    private val isSelected: Boolean,
    private val position: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        viewHolder.binding.itemRecentImage.clearAnimation()
        animator.cancel()
        // This uses the position captured at construction, so if rows shift during the animation,
        // the toggle lands on whichever item now holds that index.
        adapter.setItemSelected(position, !isSelected, true)
    }
}
