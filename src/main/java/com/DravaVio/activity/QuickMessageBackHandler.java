/*
 * On back, shows an interstitial tagged "QuickMsgActivity" for QuickMessageActivity. Only while the
 * callback is enabled does it disable itself and then pass the back press on to the dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class QuickMessageBackHandler extends OnBackPressedCallback {
    final QuickMessageActivity screen;

    public QuickMessageBackHandler(QuickMessageActivity quickMessageActivity) {
        super(true);
        this.screen = quickMessageActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.showInterstitial(this.screen, "QuickMsgActivity");
        if (isEnabled()) {
            setEnabled(false);
            QuickMessageActivity quickMessageActivity = this.screen;
            quickMessageActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
