package com.DravaVio.viewModel

import android.net.Uri
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ACTION_EDIT with a contact Uri: reads the contact id the Uri points at and posts it to
 * contactIdLiveData (the editor then loads that contact), or null when the provider has no such
 * contact.
 */
suspend fun EditContactAction(viewModel: ContactEditViewModel, uri: Uri) {
    var contactId: Int? = null
    try {
        viewModel.contentResolver.query(uri, arrayOf(ContactsContract.Contacts._ID), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                contactId = cursor.getInt(0)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        viewModel.mutableContactIdLiveData.value = contactId
    }
}
