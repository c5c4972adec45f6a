/*
 * On back, shows an interstitial tagged "SPD_Activity" through NativeAdsHelper for SpeedDialScreen.
 * Only while enabled does it disable itself and then re-dispatch back on that screen's
 * back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class SpeedDialBackHandler extends OnBackPressedCallback {
    final SpeedDialScreen screen;

    public SpeedDialBackHandler(SpeedDialScreen speedDialScreen) {
        super(true);
        this.screen = speedDialScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.INSTANCE.showInterstitial(this.screen, "SPD_Activity");
        if (isEnabled()) {
            setEnabled(false);
            SpeedDialScreen speedDialScreen = this.screen;
            speedDialScreen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
