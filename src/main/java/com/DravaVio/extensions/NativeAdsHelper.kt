/*
 * Styles and requests native and interstitial ads through the Dorvoto library. showNativeAd reads
 * the night-mode bits of the activity's configuration and builds a NativeTheme whose text, button,
 * icon and rating colours follow them. It then hands the containers, optional view, theme and
 * event to a NativeAdRunnable run on the UI thread. A separate fixed light theme is kept for the
 * call dialog, and showInterstitial attaches an InterstitialAdsCallback so shows are logged.
 */
package com.DravaVio.extensions

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.FontRes
import com.Dorvoto.Dorvoto
import com.Dorvoto.Constant.NativeTheme
import com.facebook.shimmer.ShimmerFrameLayout

object NativeAdsHelper {
    const val DEFAULT_TYPE = 0
    /**
     * Built once and always uses the light colour variants, whatever the current night mode. Its
     * sizes and fonts are the same as the per-call theme's.
     */
    private val nativeCallDialogTheme = NativeTheme(
        backGroundColor = ColorRes.color_transparent,
        primaryText = ColorRes.color_text_light,
        secondaryText = ColorRes.color_text_h2_light,
        ctaBackGroundColor = ColorRes.color_selected_light,
        iconForGroundColor = ColorRes.color_selected_bg_icon_light,
        iconBackGroundColor = ColorRes.color_selected_light,
        starRating = ColorRes.yellow,
        shimmerColor = ColorRes.black,
        ratingTextColor = ColorRes.color_selected_light,
        headlineTextSize = DimenRes.ad_text_size_16,
        bodyTextSize = DimenRes.ad_text_size_14,
        ctaTextSizeMax = DimenRes.ad_cta_text_size_max,
        ctaTextSizeMin = DimenRes.ad_cta_text_size_min,
        ctaCornerRadius = DimenRes.radius_button,
        ctaBorderWidth = DimenRes.cta_stroke,
        ratingTextSize = DimenRes.ad_text_size_11,
        headlineFontStyle = FontRes.roboto_medium,
        bodyFontStyle = FontRes.roboto_regular,
        ctaFontStyle = FontRes.roboto_medium,
        adTagFontStyle = FontRes.roboto_medium
    )

    /**
     * Seen from Java, the extension and the static showNativeAd below share one parameter list, so
     * a separate JVM name prevents a signature clash.
     */
    @JvmName("showNativeAdOn")
    fun FragmentActivity.showNativeAd(
        bannerContainer: RelativeLayout,
        shimmerViewContainer: ShimmerFrameLayout,
        event: String,
        view: View? = null
    ) {
        val currentTheme = resources.configuration
        // Masking uiMode keeps only the night bits. In night mode this yields UI_MODE_NIGHT_YES
        // and picks every dark colour, while NO or UNDEFINED fall back to the light ones.
        val isDarkTheme = (currentTheme.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // The theme is rebuilt on each call, so a night-mode change between calls is reflected in
        // the next ad.
        val nativeTheme = NativeTheme(
            backGroundColor = ColorRes.color_transparent,
            primaryText = if (isDarkTheme) ColorRes.color_text_dark else ColorRes.color_text_light,
            secondaryText = if (isDarkTheme) ColorRes.color_text_h2_dark else ColorRes.color_text_h2_light,
            ctaBackGroundColor = if (isDarkTheme) ColorRes.color_selected_dark else ColorRes.color_selected_light,
            iconForGroundColor = if (isDarkTheme) ColorRes.color_selected_bg_icon_dark else ColorRes.color_selected_bg_icon_light,
            iconBackGroundColor = if (isDarkTheme) ColorRes.color_selected_dark else ColorRes.color_selected_light,
            starRating = ColorRes.yellow,
            shimmerColor = ColorRes.black,
            ratingTextColor = if (isDarkTheme) ColorRes.color_selected_dark else ColorRes.color_selected_light,
            headlineTextSize = DimenRes.ad_text_size_16,
            bodyTextSize = DimenRes.ad_text_size_14,
            ctaTextSizeMax = DimenRes.ad_cta_text_size_max,
            ctaTextSizeMin = DimenRes.ad_cta_text_size_min,
            ctaCornerRadius = DimenRes.radius_button,
            ctaBorderWidth = DimenRes.cta_stroke,
            ratingTextSize = DimenRes.ad_text_size_11,
            headlineFontStyle = FontRes.roboto_medium,
            bodyFontStyle = FontRes.roboto_regular,
            ctaFontStyle = FontRes.roboto_medium,
            adTagFontStyle = FontRes.roboto_medium
        )
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(NativeAdRunnable(this,bannerContainer,shimmerViewContainer,view,nativeTheme,event))
    }

    /** The plain call form of showNativeAd, with the screen as the first argument. */
    @JvmStatic
    fun showNativeAd(
        activity: FragmentActivity,
        bannerContainer: RelativeLayout,
        shimmerViewContainer: ShimmerFrameLayout,
        adType: String,
        view: View? = null
    ) = activity.showNativeAd(bannerContainer, shimmerViewContainer, adType, view)

    /**
     * Returns the fixed light theme built at object initialisation.
     */
    fun getNativeCallDialogTheme() = nativeCallDialogTheme

    @JvmStatic
    fun showInterstitial(activity: Activity, activityName:String) {
        // The callback is created per call with this activity and name, so each show is logged
        // against the screen that asked for it.
        Dorvoto
            .showInterstitial(activity = activity, interstitialCallback = InterstitialAdsCallback(activity,activityName))
    }

}
