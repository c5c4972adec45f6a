/*
 * On c(), shows an interstitial tagged "SG_Activity" for SwipeGestureScreen. Only when d() returns
 * true does it call g(false) and then i() on the screen's back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;
import com.DravaVio.extensions.NativeAdsHelper;

public final class SwipeGestureBackHandler extends h0_2 {
    final SwipeGestureScreen screen;

    public SwipeGestureBackHandler(SwipeGestureScreen swipeGestureScreen) {
        super(true);
        this.screen = swipeGestureScreen;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        NativeAdsHelper.showInterstitial(this.screen, "SG_Activity");
        if (d()) {
            g(false);
            SwipeGestureScreen swipeGestureScreen = this.screen;
            swipeGestureScreen.getOnBackPressedDispatcher().i();
        }
    }
}
