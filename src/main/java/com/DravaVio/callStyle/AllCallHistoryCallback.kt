package com.DravaVio.callStyle

import android.view.View

/**
 * Clicks of the slide-to-answer row: kind 0 declines the call, any other kind opens the quick
 * reply (after the SMS permission).
 */
class AllCallHistoryCallback(
    private val controller: SlideAnswerController,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> SlideAnswerController.onDeclineClicked(controller, view)
            else -> SlideAnswerController.onPermissionRequestClicked(controller, view)
        }
    }
}
