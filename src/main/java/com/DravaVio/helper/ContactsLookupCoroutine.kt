package com.DravaVio.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Contact

/**
 * coroutineScope rethrows a failure from either child, and onCompletion is then never called.
 */
suspend fun lookupContacts(
    lookupHelper: ContactLookupHelper,
    contacts: ArrayList<Contact>,
    onCompletion: () -> Unit
): Unit = coroutineScope {
    // Update and save run concurrently in this scope, and both must finish before the callback
    // fires.
    val updateJob = launch { contactUpdater(lookupHelper, contacts) }
    val saveDeferred = async { contactSaver(lookupHelper, contacts) }
    updateJob.join() // wait for updates
    saveDeferred.await() // wait for saving to finish

    // run the callback on the main thread
    withContext(Dispatchers.Main) {
        onCompletion()
    }
}
