/*
 * Passes all given contacts with true to ContactLookupHelper.setStarred; syncAndNotify runs it
 * alongside loadContactIds.
 */
package com.DravaVio.helper

import model.Contact

suspend fun syncContacts(
    helper: ContactLookupHelper,
    contacts: ArrayList<Contact>
) {
    helper.setStarred(contacts, true)
}
