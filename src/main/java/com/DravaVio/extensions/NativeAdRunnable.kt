package com.DravaVio.extensions

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.Dorvoto.Dorvoto
import com.Dorvoto.Constant.NativeTheme
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The UI-thread half of NativeAdsHelper.showNativeAd: asks the ad SDK for a banner in
 * bannerContainer; BannerAdsCallback shows or hides the holder, banner and shimmer and logs event
 * when one shows.
 */
class NativeAdRunnable(
    private val activity: FragmentActivity,
    private val bannerContainer: RelativeLayout,
    private val shimmerViewContainer: ShimmerFrameLayout,
    private val view: View?,
    private val theme: NativeTheme,
    private val event: String
) : Runnable {

    override fun run() {
        Dorvoto.showBanner(
            activity,
            bannerContainer,
            theme,
            BannerAdsCallback(view, bannerContainer, shimmerViewContainer, activity, event)
        )
    }
}
