/*
 * Implements a_2 for CallActivity. Mode 0 returns whatever onEndCall returns. Any other mode
 * builds a CustomMessageDialog for the activity and returns q_2.INSTANCE.
 */
package com.DravaVio.activity;

import app.dialog.CustomMessageDialog;
import f5.a_2;
import u4.q_2;

public final class CallActivityFunction implements a_2 {
    public final int mode;
    public final CallActivity screen;

    public CallActivityFunction(CallActivity callActivity, int mode) {
        this.mode = mode;
        this.screen = callActivity;
    }

    @Override // f5.a_2
    public final Object invoke() {
        int mode = this.mode;
        CallActivity callActivity = this.screen;
        switch (mode) {
            case 0:
                return CallActivity.onEndCall(callActivity);
            default:
                CallActivityCompanion companion = CallActivity.Companion;
                callActivity.getClass();
                // The dialog gets a null second argument and a CallActivityCallback with mode 5
                // bound to the same activity. Its result is not kept here.
                new CustomMessageDialog(callActivity, null, new CallActivityCallback(callActivity, 5));
                return q_2.INSTANCE;
        }
    }
}
