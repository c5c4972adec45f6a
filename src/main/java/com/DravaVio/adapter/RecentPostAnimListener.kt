package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class RecentPostAnimListener(private val holder: RecentCallViewHolder, private val oa2: ObjectAnimator, private val adapter: RecentCallsAdapter,
    private val pos: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.binding.itemRecentImage.clearAnimation()
        oa2.cancel()
        // Posting defers the selection to a later main-thread message, after this end callback has
        // returned; it goes on the list's window, since the full rebind may have dropped this row.
        adapter.activity.window.decorView.post { adapter.setItemSelected(pos, true, true) }
    }
}
