package com.DravaVio.activity;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Ua;
import com.inmobi.media.f7;

/**
 * Kind 0 consumes every touch. The other kinds hand the event to static handlers in other packages
 * and return whatever those decide.
 */
public final class DialPadTouchListener implements View.OnTouchListener {
    public final int kind;

    public DialPadTouchListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                int i = DialPadScreen.DEFAULT_INDEX;
                return true;
            case 1:
                return com.applovin.impl.adview.b_2.c(motionEvent, view);
            case 2:
                return com.applovin.impl.v1_2.E(motionEvent, view);
            case 3:
                return Ua.a(view, motionEvent);
            default:
                return f7.a(view, motionEvent);
        }
    }
}
