/*
 * On back for CallDialogScreen, finishes the screen only while the callback is enabled, after
 * disabling it. It shows no interstitial.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;

public final class CallDialogBackHandler extends OnBackPressedCallback {
    final CallDialogScreen screen;

    public CallDialogBackHandler(CallDialogScreen callDialogScreen) {
        super(true);
        this.screen = callDialogScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        if (isEnabled()) {
            setEnabled(false);
            this.screen.finish();
        }
    }
}
