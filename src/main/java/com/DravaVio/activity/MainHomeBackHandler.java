/*
 * On every c() call it finishes MainHomeScreen directly, with no interstitial and no d() check.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;

public final class MainHomeBackHandler extends OnBackPressedCallback {
    final MainHomeScreen screen;

    public MainHomeBackHandler(MainHomeScreen mainHomeScreen) {
        super(true);
        this.screen = mainHomeScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.screen.finish();
    }
}
