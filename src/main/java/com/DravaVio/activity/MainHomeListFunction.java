/*
 * Implements l_2 for MainHomeScreen: mode 0 sends a List to onContactsLoaded, and any other mode
 * sends it to onFavoritesLoaded, returning the handler's result.
 */
package com.DravaVio.activity;

import f5.l_2;
import java.util.List;

public final class MainHomeListFunction implements l_2 {
    public final int mode;
    public final MainHomeScreen screen;

    public MainHomeListFunction(MainHomeScreen mainHomeScreen, int mode) {
        this.mode = mode;
        this.screen = mainHomeScreen;
    }

    @Override // f5.l_2
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return MainHomeScreen.onContactsLoaded(this.screen, (List) obj);
            default:
                return MainHomeScreen.onFavoritesLoaded(this.screen, (List) obj);
        }
    }
}
