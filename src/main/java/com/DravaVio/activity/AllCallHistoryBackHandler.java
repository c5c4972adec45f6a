/*
 * On back, shows an interstitial tagged "AllCallHistoryActivity" for AllCallHistoryScreen. Only
 * while enabled does it disable itself and then re-dispatch back on the screen's back-pressed
 * dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class AllCallHistoryBackHandler extends OnBackPressedCallback {
    final AllCallHistoryScreen screen;

    public AllCallHistoryBackHandler(AllCallHistoryScreen allCallHistoryScreen) {
        super(true);
        this.screen = allCallHistoryScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.INSTANCE.showInterstitial(this.screen, "AllCallHistoryActivity");
        if (isEnabled()) {
            setEnabled(false);
            AllCallHistoryScreen allCallHistoryScreen = this.screen;
            allCallHistoryScreen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
