/*
 * Native-ad callback for the call dialog screen: it shows or hides the dialog's ad container and
 * ad view together, based on eligibility or failure, and logs an analytics event when the ad
 * shows.
 */
package com.DravaVio.activity

import com.Dorvoto.Native.NativeCallBack
import com.Dorvoto.Native.NativeErrors
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show
import com.DravaVio.helper.AnalyticsLogger

class CallDialogNativeListener(
    private val callDialogScreen: CallDialogScreen
) : NativeCallBack {


    override fun onFailed(nativeErrors: NativeErrors) {
        callDialogScreen.binding.nativeContainer.hide()
        callDialogScreen.binding.nativeAdsDialog.hide()
    }

    override fun onEligibilityCheck(
        eligibility: Boolean,
        nativeErrors: NativeErrors?
    ) {
        // Ineligible results hide both views and return early; eligible ones show both.
        if (!eligibility) {
            callDialogScreen.binding.nativeContainer.hide()
            callDialogScreen.binding.nativeAdsDialog.hide()
            return
        }

        callDialogScreen.binding.nativeContainer.show()
        callDialogScreen.binding.nativeAdsDialog.show()
    }

    override fun onShow() {
        AnalyticsLogger.logEvent(callDialogScreen, "callDialog_native_show")

    }

    /**
     * Override callbacks do nothing here.
     */
    override fun onOverride() {

    }

    override fun onOverridePrevent(nativeErrors: NativeErrors) {
    }
}
