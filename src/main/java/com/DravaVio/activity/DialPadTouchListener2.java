/*
 * Touch listener for one dial-pad key. It is built with the key's digit, view and long-press flag,
 * and passes every MotionEvent together with those values to DialPadScreen.handleKeyTouch.
 */
package com.DravaVio.activity;

import android.view.MotionEvent;
import android.view.View;

public final class DialPadTouchListener2 implements View.OnTouchListener {
    public final char digit;
    public final boolean longPress;
    public final DialPadScreen screen;
    public final View keyView;

    public DialPadTouchListener2(DialPadScreen dialPadScreen, char digit, View keyView, boolean longPress) {
        this.screen = dialPadScreen;
        this.digit = digit;
        this.keyView = keyView;
        this.longPress = longPress;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View keyView = this.keyView;
        boolean longPress = this.longPress;
        DialPadScreen dialPadScreen = this.screen;
        char digit = this.digit;
        dialPadScreen.handleKeyTouch(digit, keyView, longPress, motionEvent);
        // Returning false leaves the touch unconsumed, so the key's other listeners still receive
        // it.
        return false;
    }
}
