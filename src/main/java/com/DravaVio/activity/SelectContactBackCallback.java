/*
 * Back-press handler for the contact picker that closes the screen directly.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;

public final class SelectContactBackCallback extends OnBackPressedCallback {
    final SelectContactScreen screen;

    public SelectContactBackCallback(SelectContactScreen selectContactScreen) {
        super(true);
        this.screen = selectContactScreen;
    }

    @Override
    public void handleOnBackPressed() {
        // The callback stays enabled and calls finish, so every back press ends the activity.
        this.screen.finish();
    }
}
