/*
 * Back handling for CustomCropScreen: it always asks NativeAdsHelper to show an interstitial tagged
 * "CustomCropActivity", then, only while enabled, disables itself and re-dispatches back on the
 * screen's back-pressed dispatcher, so the default handling finishes the screen.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class CustomCropBackHandler extends OnBackPressedCallback {
    final CustomCropScreen screen;

    public CustomCropBackHandler(CustomCropScreen customCropScreen) {
        super(true);
        this.screen = customCropScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.showInterstitial(this.screen, "CustomCropActivity");
        if (isEnabled()) {
            setEnabled(false);
            CustomCropScreen customCropScreen = this.screen;
            customCropScreen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
