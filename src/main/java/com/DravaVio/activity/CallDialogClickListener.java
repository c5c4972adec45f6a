/*
 * One click listener class serves six CallDialogScreen buttons. Each instance is bound to one
 * button by the mode it was built with, and every click goes to the matching action of the held
 * screen.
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
        // 0 finishes the screen; 1 calls back, 2 sends a message, 3 adds to a contact, 4 blocks.
        // Any other value, including negatives, falls to opening the WhatsApp chat.
        switch (mode) {
            case 0:
                callDialogScreen.finish();
                return;
            case 1:
                callDialogScreen.callNumber();
                return;
            case 2:
                callDialogScreen.sendMessage();
                return;
            case 3:
                callDialogScreen.addToContact();
                return;
            case 4:
                callDialogScreen.showBlockConfirmation();
                return;
            default:
                callDialogScreen.openWhatsApp();
                return;
        }
    }
}
