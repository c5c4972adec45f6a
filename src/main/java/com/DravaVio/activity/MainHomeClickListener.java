/*
 * Click listener for MainHomeScreen, bound to one control by its mode. Mode 0 opens search. The
 * next two modes open DialPadScreen, and the rest open SettingsScreen.
 */
package com.DravaVio.activity;

import android.content.Intent;
import android.view.View;

public final class MainHomeClickListener implements View.OnClickListener {
    public final int mode;
    public final MainHomeScreen screen;

    public MainHomeClickListener(MainHomeScreen mainHomeScreen, int mode) {
        this.mode = mode;
        this.screen = mainHomeScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 1 and 2 behave the same, and every value above 2 opens settings.
        switch (this.mode) {
            case 0:
                MainHomeScreen.onSearchClick(this.screen);
                return;
            case 1: {
                MainHomeScreen mainHomeScreen = this.screen;
                // The extra "isOpenActivityFrom" is set to 1 on both dial-pad paths, so
                // DialPadScreen cannot tell which of the two controls opened it.
                mainHomeScreen.startActivity(new Intent(mainHomeScreen, DialPadScreen.class).putExtra("isOpenActivityFrom", 1));
                return;
            }
            case 2: {
                MainHomeScreen mainHomeScreen = this.screen;
                mainHomeScreen.startActivity(new Intent(mainHomeScreen, DialPadScreen.class).putExtra("isOpenActivityFrom", 1));
                return;
            }
            default: {
                MainHomeScreen mainHomeScreen = this.screen;
                // Unlike the dial-pad paths, no extra is added for the settings screen.
                mainHomeScreen.startActivity(new Intent(mainHomeScreen, SettingsScreen.class));
                return;
            }
        }
    }
}
