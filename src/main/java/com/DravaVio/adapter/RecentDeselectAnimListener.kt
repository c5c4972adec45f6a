/*
 * Ends a recent-call row's flip by clearing the image animation, cancelling oa2 and setting row
 * pos to the opposite of isSelected. pos is fixed at construction rather than reread from the
 * holder.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class RecentDeselectAnimListener(private val holder: RecentCallViewHolder, private val oa2: ObjectAnimator, private val adapter: RecentCallsAdapter,
    private val isSelected: Boolean,
    private val pos: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.binding.itemRecentImage.clearAnimation()
        oa2.cancel()
        adapter.setItemSelected(pos, !isSelected, true)
    }
}
