/*
 * Click listener for SwipeGestureScreen. Mode 0 goes back. The other modes launch
 * showSwipeOptionsDialog (ShowSwipeOptionsLambda.kt) with an option index on the main dispatcher.
 * Note that the constructor takes the mode before the screen, the reverse of its sibling listeners.
 */
package com.DravaVio.activity;

import android.view.View;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
                swipeGestureScreen.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1: {
                // Launches showSwipeOptionsDialog on a scope of the main dispatcher. The click
                // returns at once, without waiting for the dialog.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ShowSwipeOptionsLambdaKt.showSwipeOptionsDialog(swipeGestureScreen, 0, continuation));
                return;
            }
            default: {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ShowSwipeOptionsLambdaKt.showSwipeOptionsDialog(swipeGestureScreen, 1, continuation));
                return;
            }
        }
    }
}
