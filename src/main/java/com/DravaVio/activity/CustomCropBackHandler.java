/*
 * Handles c() for CustomCropScreen: it always asks NativeAdsHelper to show an interstitial tagged
 * "CustomCropActivity", then, only when d() returns true, calls g(false) and then i() on the
 * screen's back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;
import com.DravaVio.extensions.NativeAdsHelper;

public final class CustomCropBackHandler extends h0_2 {
    final CustomCropScreen screen;

    public CustomCropBackHandler(CustomCropScreen customCropScreen) {
        super(true);
        this.screen = customCropScreen;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        NativeAdsHelper.showInterstitial(this.screen, "CustomCropActivity");
        if (d()) {
            g(false);
            CustomCropScreen customCropScreen = this.screen;
            customCropScreen.getOnBackPressedDispatcher().i();
        }
    }
}
