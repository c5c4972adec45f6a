/*
 * Handles the back button on the dial pad screen and is enabled from the start. Back first clears
 * typed input or hides a visible dialer panel. Otherwise the screen closes, and an interstitial is
 * shown before closing unless the screen was opened by a dial intent.
 */
package com.DravaVio.activity

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.DravaVio.extensions.NativeAdsHelper
import com.DravaVio.extensions.getTrimmedText
import com.DravaVio.extensions.isDialIntent

class DialPadBackPressCallback(private val screen: DialPadScreen) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // When getIsScreenFrom() returns 1, typed text is cleared first and the dialer panel's
        // visibility is never checked.
        if (screen.viewModel.getIsScreenFrom() == 1) {
            if (screen.binding.editSearch.getTrimmedText().isNotEmpty()) {
                screen.clearInput()
            } else if (!screen.intent.isDialIntent()) {
                NativeAdsHelper.showInterstitial(screen, "DialActivity")
                screen.finish()
            } else {
                screen.finish()
            }
        } else if (screen.binding.llDialerLayout.visibility == View.VISIBLE) {
            screen.slideOutDialer()
        } else if (!screen.intent.isDialIntent()) {
            NativeAdsHelper.showInterstitial(screen, "DialActivity")
            screen.finish()
        } else {
            screen.finish()
        }
    }
}
