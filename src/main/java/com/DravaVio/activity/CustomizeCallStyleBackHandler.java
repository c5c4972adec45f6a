/*
 * On back, shows an interstitial tagged "CustomizeCallActivity" and then always finishes
 * CustomizeCallStyleScreen, without checking isEnabled().
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class CustomizeCallStyleBackHandler extends OnBackPressedCallback {
    final CustomizeCallStyleScreen screen;

    public CustomizeCallStyleBackHandler(CustomizeCallStyleScreen customizeCallStyleScreen) {
        super(true);
        this.screen = customizeCallStyleScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.showInterstitial(this.screen, "CustomizeCallActivity");
        this.screen.finish();
    }
}
