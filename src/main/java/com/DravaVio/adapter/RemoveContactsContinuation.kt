package com.DravaVio.adapter

import com.DravaVio.helper.ContactLookupHelper
import com.DravaVio.helper.contactSyncRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import model.Contact

/**
 * Delete confirmed in the contacts list (DeleteContactListener mode 3): the raw contacts are
 * removed from the contacts provider and their rows from the app database, then the action mode
 * ends on the main thread. The list itself follows the database.
 */
suspend fun removeContacts(adapter: ContactAdapter, contacts: ArrayList<Contact>) {
    coroutineScope {
        contactSyncRunner(ContactLookupHelper(adapter.activity), contacts)
    }
    withContext(Dispatchers.Main) {
        adapter.finishActionMode()
    }
}
