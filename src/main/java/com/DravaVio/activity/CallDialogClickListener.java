/*
 * One click listener class serves six CallDialogScreen buttons. Each instance is bound to one
 * button by the mode it was built with, and every click goes to the matching static handler on the
 * held screen.
 */
package com.DravaVio.activity;

import android.view.View;

public final class CallDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final CallDialogScreen screen;

    public CallDialogClickListener(CallDialogScreen callDialogScreen, int mode) {
        this.mode = mode;
        this.screen = callDialogScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        CallDialogScreen callDialogScreen = this.screen;
        // 0 finishes the screen; 1 calls onCallClick, 2 onMessageClick, 3 onAddContactClick, 4
        // onBlockClick. Any other value, including negatives, falls to onOpenAppClick.
        switch (mode) {
            case 0:
                int flags = CallDialogScreen.DEFAULT_FLAGS;
                callDialogScreen.finish();
                return;
            case 1:
                CallDialogScreen.onCallClick(callDialogScreen);
                return;
            case 2:
                CallDialogScreen.onMessageClick(callDialogScreen);
                return;
            case 3:
                CallDialogScreen.onAddContactClick(callDialogScreen);
                return;
            case 4:
                CallDialogScreen.onBlockClick(callDialogScreen);
                return;
            default:
                CallDialogScreen.onOpenAppClick(callDialogScreen);
                return;
        }
    }
}
