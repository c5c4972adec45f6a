/*
 * Back-press handler for the new-contact screen that runs the tracking step before the usual back
 * behaviour.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;

public final class CreateContactBackCallback extends OnBackPressedCallback {
    final CreateNewContactScreen screen;

    public CreateContactBackCallback(CreateNewContactScreen createNewContactScreen) {
        super(true);
        this.screen = createNewContactScreen;
    }

    @Override
    public void handleOnBackPressed() {
        // Tracking runs before the enabled check, so it happens on every press this callback
        // receives.
        CreateNewContactScreen.trackIfNotThirdParty(this.screen);
        if (isEnabled()) {
            // The callback disables itself before dispatching back again. Otherwise the dispatcher
            // would call this same callback and loop instead of reaching the default back
            // handling.
            setEnabled(false);
            this.screen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
