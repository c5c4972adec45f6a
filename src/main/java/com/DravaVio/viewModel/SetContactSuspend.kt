/*
 * Publishes the contact to the editor's LiveData, switching to the main thread because value may
 * only be set there.
 */
package com.DravaVio.viewModel

import model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetContactSuspend(viewModel: ContactEditViewModel, contact: Contact) {
    withContext(Dispatchers.Main) {
        viewModel.mutableContacts.value = contact
    }
}
