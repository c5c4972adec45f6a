package com.DravaVio.callStyle

import android.animation.ValueAnimator
import android.view.ViewGroup

import app.binding.IncomingSlideBinding

class AnimationUpdateDispatcher(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            // 0: moves the slide background's left margin, the only kind the app builds
            0 -> {
                val binding = target as IncomingSlideBinding
                // The animator must be built with ofFloat, and the value is truncated, so 12.9
                // becomes a margin of 12.
                val animatedValue = (valueAnimator.animatedValue as Float).toInt()
                // Reassigning layoutParams, rather than only mutating them, makes the view request
                // a new layout.
                binding.lyBackground.layoutParams = (binding.lyBackground.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { leftMargin = animatedValue }
            }
            // Other kinds were Material's card icon fade (MaterialCardViewHelper, library
            // internal).
            else -> Unit
        }
    }
}
