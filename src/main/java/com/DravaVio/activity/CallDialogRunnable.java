/*
 * Runnable that runs one of two CallDialogScreen actions on the screen it holds, picked by the mode
 * fixed when it was built.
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
        // Mode 0 fills the caller views; every other value, not just 1, requests the native ad.
        switch (this.mode) {
            case 0:
                this.screen.updateCallerUI();
                return;
            default:
                this.screen.nativeContainer();
                return;
        }
    }
}
