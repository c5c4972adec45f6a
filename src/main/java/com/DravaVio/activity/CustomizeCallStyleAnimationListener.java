/*
 * One update listener serves four animators on CustomizeCallStyleScreen. On every animation frame
 * it passes the ValueAnimator to one static handler chosen by the mode fixed at construction, so
 * each animator needs its own instance with the right mode.
 */
package com.DravaVio.activity;

import android.animation.ValueAnimator;

public final class CustomizeCallStyleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final CustomizeCallStyleScreen screen;

    public CustomizeCallStyleAnimationListener(CustomizeCallStyleScreen customizeCallStyleScreen, int mode) {
        this.mode = mode;
        this.screen = customizeCallStyleScreen;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        CustomizeCallStyleScreen customizeCallStyleScreen = this.screen;
        // 0 animates the accept button, 1 the decline button, 2 the preview. Any other value goes
        // to onArrowAnimate, so a mistyped mode moves the arrow instead of failing.
        switch (mode) {
            case 0:
                CustomizeCallStyleScreen.onAcceptButtonAnimate(customizeCallStyleScreen, valueAnimator);
                return;
            case 1:
                CustomizeCallStyleScreen.onDeclineButtonAnimate(customizeCallStyleScreen, valueAnimator);
                return;
            case 2:
                CustomizeCallStyleScreen.onPreviewAnimate(customizeCallStyleScreen, valueAnimator);
                return;
            default:
                CustomizeCallStyleScreen.onArrowAnimate(customizeCallStyleScreen, valueAnimator);
                return;
        }
    }
}
