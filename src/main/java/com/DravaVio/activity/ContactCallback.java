/*
 * Implements l_2 for ContactDetailScreen: mode 0 casts the argument to Contact for
 * onContactLoaded, and any other mode casts it to LinkedHashSet for onSelectedItemsChanged.
 */
package com.DravaVio.activity;

import f5.l_2;
import java.util.LinkedHashSet;
import model.Contact;

public final class ContactCallback implements l_2 {
    public final int mode;
    public final ContactDetailScreen screen;

    public ContactCallback(ContactDetailScreen contactDetailScreen, int mode) {
        this.mode = mode;
        this.screen = contactDetailScreen;
    }

    @Override // f5.l_2
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ContactDetailScreen.onContactLoaded(this.screen, (Contact) obj);
            default:
                return ContactDetailScreen.onSelectedItemsChanged(this.screen, (LinkedHashSet) obj);
        }
    }
}
