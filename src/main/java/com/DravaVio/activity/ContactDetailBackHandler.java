/*
 * On c(), shows an interstitial tagged "ConDetailActivity" for ContactDetailScreen. Only when d()
 * returns true does it call g(false) and then i() on the screen's back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.h0_2;
import com.DravaVio.extensions.NativeAdsHelper;

public final class ContactDetailBackHandler extends h0_2 {
    final ContactDetailScreen screen;

    public ContactDetailBackHandler(ContactDetailScreen contactDetailScreen) {
        super(true);
        this.screen = contactDetailScreen;
    }

    @Override // androidx.activity.h0_2
    public final void c() {
        NativeAdsHelper.showInterstitial(this.screen, "ConDetailActivity");
        if (d()) {
            g(false);
            ContactDetailScreen contactDetailScreen = this.screen;
            contactDetailScreen.getOnBackPressedDispatcher().i();
        }
    }
}
