/*
 * Reacts to interstitial ad events for the call screen. A shown ad is logged to analytics under
 * the callActivity name. When the ad is ineligible or fails, the call dialog for the held callInfo
 * opens instead.
 */
package com.DravaVio.activity

import android.os.Bundle
import com.Dorvoto.Interstitial.InterstitialCallBack
import com.Dorvoto.Interstitial.InterstitialErrors
import com.DravaVio.helper.AnalyticsLogger
import model.CallInfo

class InterstitialAdCallback(
    private val activity : CallActivity,
    private val callInfo : CallInfo?
) : InterstitialCallBack {

    override fun onShow() {
        val bundle = Bundle().apply {
            putString("activity", "callActivity")
        }
        AnalyticsLogger.logEventWithParams(activity, "interstitial_show", bundle)
    }

    override fun onOverrideShow() {
        //Not needed
    }

    override fun onEligibilityCheck(
        isEligibleShowAd: Boolean,
        interstitialErrors: InterstitialErrors?
    ) {
        // An eligible ad opens no dialog here; only ineligibility does.
        if (!isEligibleShowAd) {
            CallActivity.showCallDialog(activity, callInfo)
        }
    }

    override fun onFailed(interstitialErrors: InterstitialErrors) {
        CallActivity.showCallDialog(activity, callInfo)
    }
}
