/*
 * On c(), shows an interstitial tagged "QuickMsgActivity" for QuickMessageActivity. Only when d()
 * returns true does it call g(false) and then i() on the screen's back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;
import com.DravaVio.extensions.NativeAdsHelper;

public final class QuickMessageBackHandler extends h0_2 {
    final QuickMessageActivity screen;

    public QuickMessageBackHandler(QuickMessageActivity quickMessageActivity) {
        super(true);
        this.screen = quickMessageActivity;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        NativeAdsHelper.showInterstitial(this.screen, "QuickMsgActivity");
        if (d()) {
            g(false);
            QuickMessageActivity quickMessageActivity = this.screen;
            quickMessageActivity.getOnBackPressedDispatcher().i();
        }
    }
}
