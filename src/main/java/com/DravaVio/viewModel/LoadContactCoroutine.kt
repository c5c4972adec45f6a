package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a contact by id and publishes it to the view model on the main thread.
 */
suspend fun LoadContactCoroutine(viewModel: ContactEditViewModel, contactId: Int) {
    // The lookup runs on the caller's dispatcher.
    val contact = viewModel.contactHelper.getContactById(id = contactId)

    withContext(Dispatchers.Main) {
        // Only the assignment is moved to Main.
        viewModel.mutableContacts.value = contact
    }
}
