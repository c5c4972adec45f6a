package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.core.content.res.m_2

class RecentPostAnimListener(private val holder: RecentCallViewHolder, private val oa2: ObjectAnimator, private val adapter: RecentCallsAdapter,
    private val pos: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.binding.itemRecentImage.clearAnimation()
        oa2.cancel()
        // Posting defers m_2 to a later main-thread message, after this end callback has returned.
        holder.binding.root.post(m_2(adapter, pos, 1))
    }
}
