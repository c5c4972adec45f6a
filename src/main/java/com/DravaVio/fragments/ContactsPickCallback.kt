/*
 * Handles taps on contact list items for a FavoriteFragment. A tapped contact with no numbers
 * shows a short toast. A contact with one number is called directly, and a contact with several
 * numbers opens a selection dialog, and the chosen number is called. Action mode changes go to the
 * fragment's listener as a FAB visibility flag.
 */
package com.DravaVio.fragments

import android.widget.Toast
import app.dialog.ContactNumberDialog
import app.resources.StringRes
import com.DravaVio.activity.MainHomeVisibilityListener
import com.DravaVio.extensions.isValidPhoneNumber
import listener.ContactClickListener
import model.Contact

class ContactsPickCallback(private val fragment: FavoriteFragment) :
    ContactClickListener {
    override fun onItemClick(`object`: Any?) {
        if (`object` == null) return

        // Unchecked cast: any non-null object that is not a Contact throws ClassCastException.
        val contact = `object` as Contact

        val phoneNumbers = contact.phoneNumbers
        if (phoneNumbers.isEmpty()) {
            Toast.makeText(
                fragment.activity,
                fragment.getString(StringRes.str_alert_no_phone_number),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (phoneNumbers.size == 1) {
            val phoneNumber = phoneNumbers.first()
            // Falls back to normalizedNumber when the raw value fails the isValidPhoneNumber
            // check.
            fragment.makeCall(if (phoneNumber.value.isValidPhoneNumber()) phoneNumber.value else phoneNumber.normalizedNumber)
        } else if (phoneNumbers.size > 1) {
            ContactNumberDialog(
                fragment.requireActivity(),
                phoneNumbers,
                fragment.getString(StringRes.str_title_select_a_number_to_call)
            ) { result -> fragment.makeCall(result) }
        }
    }

    override fun scrollToTop() {
        // Not used in this implementation
    }

    override fun onActionModeChanged(isLoading: Boolean) {
        (fragment.listener as MainHomeVisibilityListener?)?.onFabVisibilityChanged(isLoading)
    }
}
