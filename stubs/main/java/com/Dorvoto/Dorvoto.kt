// Stand-in for the Dorvoto ad SDK (com.Dorvoto, not published in any registry): it loads no ad. Every
// request answers "not eligible" at once, so the app's ad slots hide themselves and its flows go on
// (the post-call interstitial hands over to the call dialog, back handlers finish their screens).
package com.Dorvoto

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import com.Dorvoto.Banner.BannerCallBack
import com.Dorvoto.Banner.BannerErrors
import com.Dorvoto.Constant.AdFormat
import com.Dorvoto.Constant.NativeTheme
import com.Dorvoto.Interstitial.InterstitialCallBack
import com.Dorvoto.Interstitial.InterstitialErrors
import com.Dorvoto.Native.NativeCallBack
import com.Dorvoto.Native.NativeErrors

class Dorvoto {
    companion object {
        /** Nothing to set up: the listener hears that initialisation failed. */
        fun initialize(context: Context, appId: String, formats: List<AdFormat>, listener: DorvotoInitListner) {
            listener.onInitFailed(DorvotoInitErrors.SDK_NOT_AVAILABLE)
        }

        fun resetDorvoto() {}

        fun showInterstitial(activity: Activity, interstitialCallback: InterstitialCallBack) {
            interstitialCallback.onEligibilityCheck(false, InterstitialErrors.NOT_ELIGIBLE)
        }

        fun showNative(context: Context, container: RelativeLayout?, theme: NativeTheme, callback: NativeCallBack) {
            callback.onEligibilityCheck(false, NativeErrors.NOT_ELIGIBLE)
        }

        fun showBanner(activity: Activity, container: RelativeLayout, theme: NativeTheme, callback: BannerCallBack) {
            callback.onEligibilityCheck(false, BannerErrors.NOT_ELIGIBLE)
        }
    }
}
