/*
 * Fetches a contact by id, passes it to markContactsSelected, then publishes it on the main
 * thread.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailViewModel.loadContactByIdCoroutine(contactId: Int) {
    val contact = contactsHelper.getContactById(contactId)
    markContactsSelected(contact)

    withContext(Dispatchers.Main) {
        updateContactCoroutine(contact)
    }
}
