/*
 * Runnable that runs one of two static CallDialogScreen actions on the screen it holds, picked by
 * the mode fixed when it was built.
 */
package com.DravaVio.activity;

public final class CallDialogRunnable implements Runnable {
    public final int mode;
    public final CallDialogScreen screen;

    public CallDialogRunnable(CallDialogScreen callDialogScreen, int mode) {
        this.mode = mode;
        this.screen = callDialogScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls updateCallDetails; every other value, not just 1, calls hideLoading.
        switch (this.mode) {
            case 0:
                CallDialogScreen.updateCallDetails(this.screen);
                return;
            default:
                CallDialogScreen.hideLoading(this.screen);
                return;
        }
    }
}
