/*
 * Routes DialPadScreen clicks by the action id fixed at construction. Any id outside 0 to 5
 * deletes the last character and receives the clicked view.
 */
package com.DravaVio.activity

import android.view.View

class DialPadClickListener(
    private val dialPadScreen: DialPadScreen,
    private val actionId: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> dialPadScreen.dialOrSelectSim()

            1 -> dialPadScreen.dialFromInput()

            2 -> dialPadScreen.dialFromInputSim2()

            // Going through the dispatcher lets registered back callbacks run instead of finishing
            // the screen directly.
            3 -> dialPadScreen.onBackPressedDispatcher.onBackPressed()

            4 -> dialPadScreen.clearSearchText()

            5 -> dialPadScreen.slideInDialer()

            else -> dialPadScreen.deleteLastChar(view)
        }

    }
}
