package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a contact by id and selects it on the dial pad view model. */
class ContactByIdLoader(
    private val viewModel: DialPadViewModel,
    private val contactId: Int,
) {
    suspend fun execute() {
        // The lookup runs on the caller's dispatcher; only the selection is switched to main.
        val contact = viewModel.contactsHelper.getContactById(contactId)
        withContext(Dispatchers.Main) {
            ContactSelectUpdater(viewModel, contact).execute()
        }
    }
}
