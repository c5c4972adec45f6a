package com.DravaVio.activity;

import java.util.ArrayList;

import model.Contact;

/**
 * Kind 0 expects a Boolean and kind 1 ignores the argument. Kind 2 expects an ArrayList and any
 * other kind a Contact; a different argument type fails the cast.
 */
public final class DialPadCallback implements f5.l_2 {
    public final int kind;
    public final DialPadScreen screen;

    public DialPadCallback(DialPadScreen dialPadScreen, int i) {
        this.kind = i;
        this.screen = dialPadScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DialPadScreen.onInputFocusDial(this.screen, ((Boolean) obj).booleanValue());
            case 1:
                return DialPadScreen.resetViewModel(this.screen);
            case 2:
                return DialPadScreen.updateDialPadList(this.screen, (ArrayList) obj);
            default:
                return DialPadScreen.dialContactNumber(this.screen, (Contact) obj);
        }
    }
}
