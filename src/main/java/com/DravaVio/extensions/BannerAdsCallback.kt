/*
 * Switches a banner slot's views in response to the ad library's banner callbacks. The holder and
 * container are shown or hidden together, and the shimmer placeholder is hidden once an ad shows
 * or the slot is given up. A successful show also logs the event string passed in.
 */
package com.DravaVio.extensions

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.Dorvoto.Banner.BannerCallBack
import com.Dorvoto.Banner.BannerErrors
import com.DravaVio.helper.AnalyticsLogger
import com.facebook.shimmer.ShimmerFrameLayout

class BannerAdsCallback(
    private val adsHolder: View?,
    private val bannerContainer: RelativeLayout,
    private val shimmerViewContainer: ShimmerFrameLayout,
    private val activity: Activity,
    private val event:String
) :
    BannerCallBack {



    override fun onShow() {
        // Show ads holder
        adsHolder?.show()

        // Hide shimmer
        shimmerViewContainer.hide()
        // Logged only on a successful show, never on failure or ineligibility.
        AnalyticsLogger.logEvent(activity, event)
    }

    override fun onFailed(bannerErrors: BannerErrors) {
        // Hide ads holder, banner and shimmer
        adsHolder?.hide()
        bannerContainer.hide()
        shimmerViewContainer.hide()
    }

    /**
     * An eligible slot reveals the holder and container but leaves the shimmer running until
     * onShow or onFailed hides it.
     */
    override fun onEligibilityCheck(eligible: Boolean, errors: BannerErrors) {
        if (!eligible) {
            adsHolder?.hide()
            bannerContainer.hide()
            shimmerViewContainer.hide()
        } else {
            adsHolder?.show()
            bannerContainer.show()
        }
    }

    override fun onOverridePrevent(bannerErrors: BannerErrors) {

    }

    override fun onOverride() {}

}
