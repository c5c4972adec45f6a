/*
 * On every c() call it finishes MainHomeScreen directly, with no interstitial and no d() check.
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;

public final class MainHomeBackHandler extends h0_2 {
    final MainHomeScreen screen;

    public MainHomeBackHandler(MainHomeScreen mainHomeScreen) {
        super(true);
        this.screen = mainHomeScreen;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        this.screen.finish();
    }
}
