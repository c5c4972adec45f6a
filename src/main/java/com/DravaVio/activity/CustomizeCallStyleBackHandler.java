/*
 * On c(), shows an interstitial tagged "CustomizeCallActivity" and then always finishes
 * CustomizeCallStyleScreen, without checking d().
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;
import com.DravaVio.extensions.NativeAdsHelper;

public final class CustomizeCallStyleBackHandler extends h0_2 {
    final CustomizeCallStyleScreen screen;

    public CustomizeCallStyleBackHandler(CustomizeCallStyleScreen customizeCallStyleScreen) {
        super(true);
        this.screen = customizeCallStyleScreen;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        NativeAdsHelper.showInterstitial(this.screen, "CustomizeCallActivity");
        this.screen.finish();
    }
}
