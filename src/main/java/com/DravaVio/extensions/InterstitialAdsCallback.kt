/*
 * Reports interstitial shows to analytics as an interstitial_show event tagged with the requesting
 * screen's name. The eligibility, failure and override callbacks do nothing, so only successful
 * shows leave a trace.
 */
package com.DravaVio.extensions

import android.app.Activity
import com.Dorvoto.Interstitial.InterstitialCallBack
import com.Dorvoto.Interstitial.InterstitialErrors
import com.DravaVio.helper.AnalyticsLogger
import androidx.core.os.bundleOf

class InterstitialAdsCallback(
    private val activity: Activity,
    private val activityName: String
) : InterstitialCallBack {

    override fun onShow() {

        // The screen name travels under the key activity, the only parameter of the event.
        val bundle = bundleOf(
            ("activity" to activityName)
        )
        AnalyticsLogger.logEventWithParams(activity, "interstitial_show", bundle)
    }

    override fun onEligibilityCheck(eligible: Boolean, errors: InterstitialErrors) {

    }

    override fun onFailed(interstitialErrors: InterstitialErrors) {

    }

    override fun onOverrideShow() {

    }

}
