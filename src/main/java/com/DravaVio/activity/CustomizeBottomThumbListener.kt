/*
 * When the bottom thumb animation ends, it hides the bottom thumb and button views, stops the
 * button animator set, and schedules the bottom swipe hint to run again 500 ms later on the main
 * thread.
 */
package com.DravaVio.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import com.DravaVio.extensions.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomizeBottomThumbListener(private val customizeCallStyleScreen: CustomizeCallStyleScreen) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // hide thumb and bottom animation views
        customizeCallStyleScreen.binding.imgSwipeThumbBottom.hide()
        customizeCallStyleScreen.binding.imgButtonBottom.hide()

        // clean up and stop the button animator set
        customizeCallStyleScreen.animatorSetButton?.apply {
            // Removing listeners before cancel keeps cancel from invoking end callbacks on the
            // removed listeners.
            removeAllListeners()
            cancel()
            childAnimations.forEach { anim ->
                (anim as? ObjectAnimator)?.removeAllListeners()
                anim.cancel()
            }
        }

        // Any pending hint job is cancelled first, so at most one delayed hint is queued through
        // jobButton.
        customizeCallStyleScreen.jobButton?.cancel()
        customizeCallStyleScreen.jobButton = (CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            customizeCallStyleScreen.showBottomSwipeHint()
        })
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
