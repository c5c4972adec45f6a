/*
 * On c(), shows an interstitial tagged "AppLanguageActivity" for AppLanguageScreen. Only when d()
 * returns true does it call g(false) and then i() on the screen's back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class AppLanguageBackHandler extends OnBackPressedCallback {
    final AppLanguageScreen screen;

    public AppLanguageBackHandler(AppLanguageScreen appLanguageScreen) {
        super(true);
        this.screen = appLanguageScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.showInterstitial(this.screen, "AppLanguageActivity");
        if (isEnabled()) {
            setEnabled(false);
            AppLanguageScreen appLanguageScreen = this.screen;
            appLanguageScreen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
