/*
 * A one-argument function for AllCallHistoryScreen that routes its argument to one of two screen
 * callbacks, chosen by mode (the screen's two LiveData observers).
 */
package com.DravaVio.activity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AllCallHistoryFunction implements Function1<Object, Unit> {
    public final int mode;
    public final AllCallHistoryScreen screen;

    public AllCallHistoryFunction(AllCallHistoryScreen allCallHistoryScreen, int mode) {
        this.mode = mode;
        this.screen = allCallHistoryScreen;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Mode 0 casts the argument to Boolean for the loading indicator; any other mode casts it
        // to ArrayList for the loaded calls, so a wrong type throws ClassCastException.
        switch (this.mode) {
            case 0:
                this.screen.setProgressVisible(this.screen, (Boolean) obj);
                break;
            default:
                this.screen.showCalls((ArrayList) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
