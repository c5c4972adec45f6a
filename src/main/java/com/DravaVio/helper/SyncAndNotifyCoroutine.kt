/*
 * Runs syncContacts and loadContactIds concurrently inside one coroutineScope, waits for both,
 * then invokes the callback on the main dispatcher. The scope does not return until both children
 * finish. If either child throws, the other is cancelled and the callback is skipped.
 */
package com.DravaVio.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Contact

suspend fun syncAndNotify(
    helper: ContactLookupHelper,
    contacts: ArrayList<Contact>,
    callback: () -> Unit
) {
    coroutineScope {
        val syncJob = launch {
            syncContacts(helper, contacts)
        }
        val loadJob = async {
            loadContactIds(helper, contacts)
        }

        syncJob.join()
        loadJob.await()
    }

    // Run the callback on the main thread
    withContext(Dispatchers.Main) {
        notifyCallbackCoroutine(callback)
    }
}
