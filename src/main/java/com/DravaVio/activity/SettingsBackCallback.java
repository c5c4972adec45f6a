/*
 * Back-press handler for the settings screen that asks for an interstitial ad and then performs
 * the normal back action.
 */
package com.DravaVio.activity;

import androidx.activity.OnBackPressedCallback;

import com.DravaVio.extensions.NativeAdsHelper;

public final class SettingsBackCallback extends OnBackPressedCallback {
    final SettingsScreen screen;

    public SettingsBackCallback(SettingsScreen settingsScreen) {
        super(true);
        this.screen = settingsScreen;
    }

    @Override
    public void handleOnBackPressed() {
        // The ad request is tagged "SettingActivity" and runs on every press, before the enabled
        // check.
        NativeAdsHelper.showInterstitial(this.screen, "SettingActivity");
        if (isEnabled()) {
            // The callback disables itself first, so the re-dispatched press goes to the next
            // handler and doesn't loop back here.
            setEnabled(false);
            this.screen.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
