/*
 * Implements Function0 for BaseScreen, running one permission or settings action chosen by mode. Mode 0
 * returns whatever requestDefaultDialer returns. The other modes return Unit.INSTANCE after opening
 * app settings or requesting contact and call-log permissions.
 */
package com.DravaVio.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BaseScreenFunction implements Function0<Object> {
    public final int mode;
    public final BaseScreen screen;

    public BaseScreenFunction(BaseScreen baseScreen, int mode) {
        this.mode = mode;
        this.screen = baseScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        BaseScreen baseScreen = this.screen;
        // Mode 1 and any mode above 2 both call openAppSettings; only mode 2 requests permissions.
        switch (mode) {
            case 0:
                BaseScreen.Companion.requestDefaultDialer(baseScreen);
                return Unit.INSTANCE;
            case 1: {
                int flag = BaseScreen.defaultFlag;
                baseScreen.openAppSettings();
                return Unit.INSTANCE;
            }
            case 2: {
                int flag = BaseScreen.defaultFlag;
                // Asks for read and write access to contacts and the call log in one request, with
                // request code 102. That code is how the permission result is matched to this
                // request.
                baseScreen.requestPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"}, 102);
                return Unit.INSTANCE;
            }
            default: {
                int flag = BaseScreen.defaultFlag;
                baseScreen.openAppSettings();
                return Unit.INSTANCE;
            }
        }
    }
}
