package com.DravaVio.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import com.DravaVio.extensions.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomizeTopThumbListener(private val customizeCallStyleScreen: CustomizeCallStyleScreen) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // hide thumb and top animation views
        customizeCallStyleScreen.binding.imgSwipeThumbTop.hide()
        customizeCallStyleScreen.binding.imgButtonTop.hide()

        // clean up and stop the background animator set
        customizeCallStyleScreen.animatorSetBg?.apply {
            // Listeners are removed before cancel(), because cancelling a set notifies its
            // listeners' end callbacks and this must not run them again.
            removeAllListeners()
            cancel()
            // Each child is cancelled as well. Only ObjectAnimator children have their listeners
            // stripped first.
            childAnimations.forEach { anim ->
                (anim as? ObjectAnimator)?.removeAllListeners()
                anim.cancel()
            }
        }

        // restart the job that shows the bottom swipe hint after a short delay
        customizeCallStyleScreen.job?.cancel()
        // Cancelling the previous job keeps at most one pending hint. The new scope has no parent,
        // so only this stored job can stop it.
        customizeCallStyleScreen.job = (CoroutineScope(Dispatchers.Main).launch {
            // The hint appears 500 ms after the top animation ends.
            delay(500)
            customizeCallStyleScreen.showBottomSwipeHint()
        })
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
