/*
 * When an animation it listens to ends, this listener tears down the screen's background animator
 * set, if it exists, and then starts the top fade animation. Its repeat, cancel and start
 * callbacks do nothing.
 */
package com.DravaVio.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class StyleAnimatorListener(
    private val screen: CustomizeCallStyleScreen
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {

        // Cancel and clear the animator set completely
        screen.animatorSetBg?.let { animatorSet ->

            animatorSet.removeAllListeners()
            // Listeners are removed first, so cancelling the set does not notify any of them.
            animatorSet.cancel()

            for (animator in animatorSet.childAnimations) {

                // Only ObjectAnimator children lose their listeners; any other child is cancelled
                // with its listeners still attached.
                if (animator is ObjectAnimator) {
                    animator.removeAllListeners()
                }

                animator.cancel()
            }
        }

        // Start next animation
        screen.startTopFadeAnimation()
    }
}
