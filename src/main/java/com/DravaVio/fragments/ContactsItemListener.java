/*
 * Handles the contacts list's callbacks for a ContactsFragment. A click opens ContactDetailScreen
 * for the clicked contact, and an action mode change is passed to the fragment's bottom bar
 * listener.
 */
package com.DravaVio.fragments;

import android.content.Intent;

import com.DravaVio.activity.ContactDetailScreen;
import com.DravaVio.activity.MainHomeVisibilityListener;

import model.Contact;

public final class ContactsItemListener implements listener.ContactClickListener {
    final ContactsFragment this$0;

    @Override
    public final void scrollToTop() {
    }

    public ContactsItemListener(ContactsFragment contactsFragment) {
        this.this$0 = contactsFragment;
    }

    @Override
    public final void onItemClick(Object obj) {
        // A null item is ignored. Any other item must be a Contact, or the cast throws
        // ClassCastException.
        if (obj != null) {
            Contact contact = (Contact) obj;
            ContactsFragment contactsFragment = this.this$0;
            // The contact_id extra is filled from getNameType(), and ScreenType is set to
            // ContactScreen.
            contactsFragment.startActivity(new Intent(contactsFragment.requireContext(), ContactDetailScreen.class).putExtra("ScreenType", "ContactScreen").putExtra("contact_id", contact.getNameType()));
        }
    }

    @Override
    public final void onActionModeChanged(boolean z) {
        // Nothing happens while no listener is set. A listener that is not a
        // MainHomeVisibilityListener makes the cast throw.
        listeners.BottomBarVisibilityCallback listener = this.this$0.getListener();
        if (listener != null) {
            ((MainHomeVisibilityListener) listener).onFabVisibilityChanged(z);
        }
    }
}
