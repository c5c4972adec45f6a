/*
 * Deletes raw contacts and clears call logs for the given contacts' nameIds concurrently in the
 * receiver scope. It returns only after both jobs finish.
 */
package com.DravaVio.helper

import model.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.contactSyncRunner(helper: ContactLookupHelper, contacts: ArrayList<Contact>) {
    val ids = contacts.mapTo(ArrayList(contacts.size)) { it.nameId }
    val deleteJob = launch {
        helper.deleteRawContacts(ids)
    }
    val clearResult = async {
        helper.clearCallLogs(ids)
    }
    deleteJob.join()
    // await rethrows any failure from clearing, and its result is discarded.
    clearResult.await()
}
