/*
 * Implements Function1 for ContactDetailScreen: mode 0 casts the argument to Contact for
 * updateContact (observer of the loaded contact), and any other mode casts it to LinkedHashSet for
 * onSelectionChanged (NumberPickerDialog's default-number result).
 */
package com.DravaVio.activity;

import java.util.LinkedHashSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.Contact;

public final class ContactCallback implements Function1<Object, Unit> {
    public final int mode;
    public final ContactDetailScreen screen;

    public ContactCallback(ContactDetailScreen contactDetailScreen, int mode) {
        this.mode = mode;
        this.screen = contactDetailScreen;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.screen.updateContact((Contact) obj);
                return Unit.INSTANCE;
            default:
                this.screen.onSelectionChanged((LinkedHashSet) obj);
                return Unit.INSTANCE;
        }
    }
}
