/*
 * When an animation ends, it stops the customize screen's button animator set and then starts its
 * bottom fade animation.
 */
package com.DravaVio.activity

import android.animation.Animator
import android.animation.ObjectAnimator

class CustomizeAnimatorEndListener(private val customizeCallStyleScreen: CustomizeCallStyleScreen) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // clean up and stop the button animator set
        customizeCallStyleScreen.animatorSetButton?.apply {
            // Listeners are removed before cancel, so cancelling triggers no end callbacks; each
            // ObjectAnimator child has its listeners cleared and is cancelled one by one.
            removeAllListeners()
            cancel()
            childAnimations.forEach { anim ->
                (anim as? ObjectAnimator)?.removeAllListeners()
                anim.cancel()
            }
        }
        customizeCallStyleScreen.startBottomFadeAnimation()
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
