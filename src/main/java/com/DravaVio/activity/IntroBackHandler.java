/*
 * Handles c() on the intro screen by logging the "Intro_click_back" event through AnalyticsLogger.
 * It then starts LaunchScreen from IntroScreen and finishes the intro, so the intro does not
 * remain below the new screen.
 */
package com.DravaVio.activity;

import android.content.Intent;
import androidx.activity.OnBackPressedCallback;
import com.DravaVio.helper.AnalyticsLogger;
import com.DravaVio.helper.ContactHelper;

public final class IntroBackHandler extends OnBackPressedCallback {
    final IntroScreen screen;

    public IntroBackHandler(IntroScreen introScreen) {
        super(true);
        this.screen = introScreen;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        AnalyticsLogger analyticsLogger = ContactHelper.Companion;
        IntroScreen introScreen = this.screen;
        // getClass() only dereferences the companion reference; the event itself goes through the
        // static logEvent with the screen as context.
        analyticsLogger.getClass();
        AnalyticsLogger.logEvent(introScreen, "Intro_click_back");
        IntroScreen introScreen2 = this.screen;
        introScreen2.startActivity(new Intent(this.screen, LaunchScreen.class));
        // finish() comes after startActivity, so the intro stays alive until LaunchScreen has been
        // requested.
        introScreen2.finish();
    }
}
