/*
 * On c(), shows an interstitial tagged "SPD_Activity" through NativeAdsHelper for SpeedDialScreen.
 * Only when d() returns true does it call g(false) and then i() on that screen's back-pressed
 * dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;
import com.DravaVio.extensions.NativeAdsHelper;

public final class SpeedDialBackHandler extends h0_2 {
    final SpeedDialScreen screen;

    public SpeedDialBackHandler(SpeedDialScreen speedDialScreen) {
        super(true);
        this.screen = speedDialScreen;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        NativeAdsHelper.showInterstitial(this.screen, "SPD_Activity");
        if (d()) {
            g(false);
            SpeedDialScreen speedDialScreen = this.screen;
            speedDialScreen.getOnBackPressedDispatcher().i();
        }
    }
}
