package com.DravaVio.activity;

/**
 * Wraps the dial pad show and hide steps so they can be posted as Runnables. Kinds 0 and 1 (start
 * of the slide in, landscape and portrait) show the dial pad; kind 2 and other kinds (end of the
 * slide out) hide it.
 */
public final class DialPadRunnable implements Runnable {
    public final int kind;
    public final DialPadScreen screen;

    public DialPadRunnable(DialPadScreen dialPadScreen, int kind) {
        this.kind = kind;
        this.screen = dialPadScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.screen.showDialerLayout();
                return;
            case 1:
                this.screen.showDialerLayout();
                return;
            case 2:
                this.screen.hideDialerLayout();
                return;
            default:
                this.screen.hideDialerLayout();
                return;
        }
    }
}
