/*
 * Sends speed-dial screen events to SpeedDialScreen. The kind set at construction picks the target
 * method, and Unit is returned. The argument is cast to the collection type that target expects.
 */
package com.DravaVio.activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpeedDialCallback implements Function1<Object, Unit> {
    public final int kind;
    public final SpeedDialScreen screen;

    public SpeedDialCallback(SpeedDialScreen speedDialScreen, int kind) {
        this.kind = kind;
        this.screen = speedDialScreen;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Kind 0 is the speed-dial list observer, kinds 1 and 2 the number dialog's two buttons.
        switch (this.kind) {
            case 0:
                // For kind 0 the argument must be an ArrayList; for the other kinds it must be a
                // LinkedHashSet, or the cast fails.
                this.screen.updateSpeedDialList((ArrayList) obj);
                break;
            case 1:
                this.screen.resetSelection((LinkedHashSet) obj);
                break;
            default:
                // Every kind other than 0 and 1 lands here and saves the selection.
                this.screen.saveSpeedDial((LinkedHashSet) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
