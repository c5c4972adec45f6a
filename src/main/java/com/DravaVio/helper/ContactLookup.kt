/*
 * Resolves a phone number to one contact and passes it, or null, to a callback on the main
 * dispatcher. A contact id is found first, name rows then seed a collection, and organization and
 * phone rows for the same id are merged into it.
 */
package com.DravaVio.helper

import com.DravaVio.extensions.getAppPreferences
import model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun contactLookup(helper: ContactLookupHelper, callback: (Contact?) -> Unit, phoneNumber: String) {
    val contactId = helper.lookupContactId(phoneNumber)
    // An unknown number skips every query and reports null.
    if (contactId != null) {
        val contacts = helper.queryNameRows(contactId)
        helper.addOrganizationRows(contacts, contactId)
        helper.addPhoneRows(contacts, contactId)
        // Only the first entry is used, and an empty collection reports null.
        val contact = contacts.values.firstOrNull()
        if (contact != null) {
            // The display name is rebuilt from the surname-first preference before delivery.
            contact.name = with(ContactLookupHelper) { contact.formatDisplayName(helper.context.getAppPreferences().startWithSurname) }
            withContext(Dispatchers.Main) {
                callback(contact)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback(null)
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            callback(null)
        }
    }
}
