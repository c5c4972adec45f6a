package com.DravaVio.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 0 consumes every touch (the dial pad layout, so touches don't fall through to the list
 * behind it). The decompiled dispatcher's other kinds were ad-SDK internals (AppLovin, InMobi)
 * that the app never builds; they are left out.
 */
public final class DialPadTouchListener implements View.OnTouchListener {
    public final int kind;

    public DialPadTouchListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
            default:
                return true;
        }
    }
}
