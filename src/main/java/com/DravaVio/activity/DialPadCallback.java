package com.DravaVio.activity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.Contact;

/**
 * Kind 0 expects a Boolean and kind 1 ignores the argument. Kind 2 expects a List (copied into
 * an ArrayList) and any other kind a Contact; a different argument type fails the cast.
 */
public final class DialPadCallback implements Function1<Object, Unit> {
    public final int kind;
    public final DialPadScreen screen;

    public DialPadCallback(DialPadScreen dialPadScreen, int kind) {
        this.kind = kind;
        this.screen = dialPadScreen;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.screen.onInputFocusDial(((Boolean) obj).booleanValue());
                break;
            case 1:
                this.screen.resetViewModel();
                break;
            case 2:
                // The view model publishes a List (one or no rows are not an ArrayList).
                this.screen.updateDialPadList(new ArrayList((List) obj));
                break;
            default:
                this.screen.dialContactNumber((Contact) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
