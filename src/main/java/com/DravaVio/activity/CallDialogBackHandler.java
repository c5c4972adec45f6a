/*
 * On c() for CallDialogScreen, finishes the screen only when d() returns true, after calling
 * g(false). It shows no interstitial.
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;

public final class CallDialogBackHandler extends h0_2 {
    final CallDialogScreen screen;

    public CallDialogBackHandler(CallDialogScreen callDialogScreen) {
        super(true);
        this.screen = callDialogScreen;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        if (d()) {
            g(false);
            this.screen.finish();
        }
    }
}
