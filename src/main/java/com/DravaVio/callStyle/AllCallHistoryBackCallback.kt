package com.DravaVio.callStyle

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.binding.IncomingSlideBinding

/**
 * Measures the slide-to-answer row once it is laid out: the track width, the button width, the
 * resting left margin of the background (startPoint), the largest slide (endPoint = track minus
 * button) and the distance that answers (half of endPoint). Then it removes itself, since the
 * slide moves the background's margin and would otherwise be measured again, and lets the button
 * follow the finger through SlideAnswerController.onSlideTouch.
 */
class AllCallHistoryBackCallback(
    private val binding: IncomingSlideBinding,
    private val controller: SlideAnswerController
) : ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onGlobalLayout() {
        val totalWidth = binding.lyButton.width
        // Not laid out yet: wait for the next pass.
        if (totalWidth == 0) return
        binding.lyBackground.viewTreeObserver.removeOnGlobalLayoutListener(this)

        controller.setTotalWidth(totalWidth)
        controller.setBtnWidth(binding.btnAccept.width)
        controller.setStartPoint((binding.lyBackground.layoutParams as ViewGroup.MarginLayoutParams).leftMargin.toFloat())
        controller.setEndPoint((controller.getTotalWidth() - controller.getBtnWidth()).toFloat())
        controller.setAcceptWidth((controller.getEndPoint() / 2).toInt())

        binding.btnAccept.setOnTouchListener { view, motionEvent ->
            SlideAnswerController.onSlideTouch(controller, binding, view, motionEvent)
            true
        }
    }
}
