package com.DravaVio.activity;

/**
 * Wraps the dial pad show and hide steps so they can be posted as Runnables. Kinds 0 and 1 hide
 * the panel and the layout; kind 2 and other kinds show them.
 */
public final class DialPadRunnable implements Runnable {
    public final int kind;
    public final DialPadScreen screen;

    public DialPadRunnable(DialPadScreen dialPadScreen, int i) {
        this.kind = i;
        this.screen = dialPadScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DialPadScreen.hideDialerPanel(this.screen);
                return;
            case 1:
                DialPadScreen.hideDialerLayout(this.screen);
                return;
            case 2:
                DialPadScreen.showDialerPanel(this.screen);
                return;
            default:
                DialPadScreen.showDialerLayout(this.screen);
                return;
        }
    }
}
