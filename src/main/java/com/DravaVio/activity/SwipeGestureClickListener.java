/*
 * Click listener for SwipeGestureScreen. Mode 0 goes back. The other modes launch
 * ShowSwipeOptionsLambda with an option index through e0_2.p. Note that the constructor takes the
 * mode before the screen, the reverse of its sibling listeners.
 */
package com.DravaVio.activity;

import android.view.View;
import com.google.common.util.concurrent.b_2;
import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.internal.q_2;

public final class SwipeGestureClickListener implements View.OnClickListener {
    public final int mode;
    public final SwipeGestureScreen screen;

    public SwipeGestureClickListener(int mode, SwipeGestureScreen swipeGestureScreen) {
        this.mode = mode;
        this.screen = swipeGestureScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        SwipeGestureScreen swipeGestureScreen = this.screen;
        // Mode 1 launches with option 0, and every other nonzero mode launches with option 1. The
        // mode number and the option index are therefore not the same.
        switch (mode) {
            case 0:
                SwipeGestureScreen.onBackClick(swipeGestureScreen);
                return;
            case 1: {
                int swipeValue = SwipeGestureScreen.DEFAULT_SWIPE_VALUE;
                // Launches ShowSwipeOptionsLambda through e0_2.p on a scope from
                // b_2.a(q_2.dispatcher). The click returns at once, without waiting for the
                // lambda.
                e0_2.p(b_2.a(q_2.dispatcher), null, new ShowSwipeOptionsLambda(swipeGestureScreen, 0, null), 3);
                return;
            }
            default: {
                int swipeValue = SwipeGestureScreen.DEFAULT_SWIPE_VALUE;
                e0_2.p(b_2.a(q_2.dispatcher), null, new ShowSwipeOptionsLambda(swipeGestureScreen, 1, null), 3);
                return;
            }
        }
    }
}
