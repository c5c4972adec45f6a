/*
 * On handleOnBackPressed(), shows an interstitial tagged "ConDetailActivity" for
 * ContactDetailScreen. Only when isEnabled() returns true does it call setEnabled(false) and then
 * onBackPressed() on the screen's back-pressed dispatcher.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;
import com.DravaVio.extensions.NativeAdsHelper;

public final class ContactDetailBackHandler extends OnBackPressedCallback {
    final ContactDetailScreen screen;

    public ContactDetailBackHandler(ContactDetailScreen contactDetailScreen) {
        super(true);
        this.screen = contactDetailScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NativeAdsHelper.showInterstitial(this.screen, "ConDetailActivity");
        if (isEnabled()) {
            setEnabled(false);
            ContactDetailScreen contactDetailScreen = this.screen;
            contactDetailScreen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
