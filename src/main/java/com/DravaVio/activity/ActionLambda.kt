/*
 * Serves as one callback for two screens, chosen by which constructor built it. The CallActivity
 * form reads a Boolean and, when true, routes call audio to ordinal. The SwipeGestureScreen form
 * stores the chosen item's id as the left (ordinal 0) or right swipe type, then refreshes the
 * swipe views. Passing the other form's argument type fails its cast.
 */
package com.DravaVio.activity

import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.helper.CallManager
import model.DialogDataModel

internal class ActionLambda private constructor(
    private val kind: Int,
    private val ordinal: Int,
    private val parent: Any
) : (Any?) -> Unit {

    constructor(ordinal: Int, screen: SwipeGestureScreen) : this(1, ordinal, screen)

    constructor(callActivity: CallActivity, ordinal: Int) : this(0, ordinal, callActivity)

    override fun invoke(o: Any?): Unit = when (kind) {
        0 -> {
            val callActivity = parent as CallActivity
            val isOn = o as Boolean
            if (isOn) {
                callActivity.binding.btnSpeaker.isEnabled = false
                // With no in-call service the route change is skipped, yet the speaker button
                // stays disabled.
                CallManager.inCallService?.setAudioRoute(ordinal)
            }
            Unit
        }
        else -> {
            val screen = parent as SwipeGestureScreen
            val item = o as DialogDataModel
            when (ordinal) {
                0 -> getAppPreferences(screen)
                    .swipeTypeLeft = item.id
                else -> getAppPreferences(screen)
                    .swipeTypeRight = item.id
            }
            screen.refreshSwipeViews()
            Unit
        }
    }
}
