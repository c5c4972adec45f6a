/*
 * A Function0 for CallActivity. Mode 0 puts the laid-out keypad off screen (hideHoldKeypad). Any
 * other mode builds a CustomMessageDialog for the activity.
 */
package com.DravaVio.activity;

import app.dialog.CustomMessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallActivityFunction implements Function0<Unit> {
    public final int mode;
    public final CallActivity screen;

    public CallActivityFunction(CallActivity callActivity, int mode) {
        this.mode = mode;
        this.screen = callActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int mode = this.mode;
        CallActivity callActivity = this.screen;
        switch (mode) {
            case 0:
                CallActivity.Companion.hideHoldKeypad(callActivity);
                return Unit.INSTANCE;
            default:
                CallActivity.Companion companion = CallActivity.Companion;
                callActivity.getClass();
                // The dialog gets a null second argument and a CallActivityCallback with mode 5
                // bound to the same activity. Its result is not kept here.
                new CustomMessageDialog(callActivity, null, new CallActivityCallback(callActivity, 5));
                return Unit.INSTANCE;
        }
    }
}
