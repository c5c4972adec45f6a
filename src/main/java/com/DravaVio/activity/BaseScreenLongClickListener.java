/*
 * Long-click listener typed on BaseScreen, which casts to the concrete screen its mode expects.
 * Returning true marks each long press as consumed.
 */
package com.DravaVio.activity;

import android.view.View;

public final class BaseScreenLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final BaseScreen screen;

    public BaseScreenLongClickListener(BaseScreen baseScreen, int mode) {
        this.mode = mode;
        this.screen = baseScreen;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        BaseScreen baseScreen = this.screen;
        switch (mode) {
            case 0:
                // Mode 0 only works when the screen is a CallActivity; any other BaseScreen throws
                // ClassCastException. It sends the '+' DTMF tone.
                CallActivity callActivity = (CallActivity) baseScreen;
                callActivity.sendDtmfTone('+');
                return true;
            default:
                // Any nonzero mode needs a DialPadScreen and clears the whole input on a long
                // press.
                DialPadScreen dialPadScreen = (DialPadScreen) baseScreen;
                dialPadScreen.clearInput();
                return true;
        }
    }
}
