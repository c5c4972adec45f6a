/*
 * On c(), shows an interstitial tagged "BlockActivity" for BlockedNumberScreen. Only when d()
 * returns true does it call g(false) and then i() on the screen's back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class BackPressedCallback extends OnBackPressedCallback {
    final BlockedNumberScreen screen;

    public BackPressedCallback(BlockedNumberScreen blockedNumberScreen) {
        super(true);
        this.screen = blockedNumberScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.showInterstitial(this.screen, "BlockActivity");
        if (isEnabled()) {
            setEnabled(false);
            BlockedNumberScreen blockedNumberScreen = this.screen;
            blockedNumberScreen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
