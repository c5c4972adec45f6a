/*
 * On c(), shows an interstitial tagged "AllCallHistoryActivity" for AllCallHistoryScreen. Only
 * when d() returns true does it call g(false) and then i() on the screen's back-pressed
 * dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;
import com.DravaVio.extensions.NativeAdsHelper;

public final class AllCallHistoryBackHandler extends h0_2 {
    final AllCallHistoryScreen screen;

    public AllCallHistoryBackHandler(AllCallHistoryScreen allCallHistoryScreen) {
        super(true);
        this.screen = allCallHistoryScreen;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        NativeAdsHelper.showInterstitial(this.screen, "AllCallHistoryActivity");
        if (d()) {
            g(false);
            AllCallHistoryScreen allCallHistoryScreen = this.screen;
            allCallHistoryScreen.getOnBackPressedDispatcher().i();
        }
    }
}
