package com.DravaVio.activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Kind 0 expects an ArrayList of loaded items. Kind 1 and any other kind expect a LinkedHashSet,
 * and any other type fails the cast.
 */
public final class SpeedDialCallback implements f5.l_2 {
    public final int kind;
    public final SpeedDialScreen screen;

    public SpeedDialCallback(SpeedDialScreen speedDialScreen, int i) {
        this.kind = i;
        this.screen = speedDialScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SpeedDialScreen.onItemsLoaded(this.screen, (ArrayList) obj);
            case 1:
                return SpeedDialScreen.onSelectedSet(this.screen, (LinkedHashSet) obj);
            default:
                return SpeedDialScreen.onUpdatedSet(this.screen, (LinkedHashSet) obj);
        }
    }
}
