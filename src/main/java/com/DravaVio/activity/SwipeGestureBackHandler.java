/*
 * On back, shows an interstitial tagged "SG_Activity" for SwipeGestureScreen. Only while enabled
 * does it disable itself and then call onBackPressed() on the screen's back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class SwipeGestureBackHandler extends OnBackPressedCallback {
    final SwipeGestureScreen screen;

    public SwipeGestureBackHandler(SwipeGestureScreen swipeGestureScreen) {
        super(true);
        this.screen = swipeGestureScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.showInterstitial(this.screen, "SG_Activity");
        if (isEnabled()) {
            setEnabled(false);
            SwipeGestureScreen swipeGestureScreen = this.screen;
            swipeGestureScreen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
