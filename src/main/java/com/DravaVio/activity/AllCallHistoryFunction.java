/*
 * Implements l_2 for AllCallHistoryScreen by routing the single invoke argument to one of two
 * static callbacks, chosen by mode, and returning that callback's result.
 */
package com.DravaVio.activity;

import f5.l_2;
import java.util.ArrayList;

public final class AllCallHistoryFunction implements l_2 {
    public final int mode;
    public final AllCallHistoryScreen screen;

    public AllCallHistoryFunction(AllCallHistoryScreen allCallHistoryScreen, int mode) {
        this.mode = mode;
        this.screen = allCallHistoryScreen;
    }

    @Override // f5.l_2
    public final Object invoke(Object obj) {
        // Mode 0 casts the argument to Boolean for onSelectionModeChanged; any other mode casts it
        // to ArrayList for onCallHistoryLoaded, so a wrong type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return AllCallHistoryScreen.onSelectionModeChanged(this.screen, (Boolean) obj);
            default:
                return AllCallHistoryScreen.onCallHistoryLoaded(this.screen, (ArrayList) obj);
        }
    }
}
