/*
 * Reconciles the stored contacts with the device contacts, keyed by nameType: new or changed
 * contacts are written, contacts gone from the device are deleted, and the device list is
 * published on the main thread.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceContactsViewModel.refreshContactsCoroutine(isForceRefresh: Boolean) {
    val dao = contactDao
    val oldNumbers = dao.getAll()
    val oldById = oldNumbers.associateBy { it.nameType }

    val newContacts = contactsHelper.getAllContacts()
    // Keep only contacts that are new or differ from the stored copy
    val changedContacts = newContacts.filterNot { newContact ->
        val oldContact = oldById[newContact.nameType]
        // A key with no stored match gives null, so new contacts are kept as changed.
        oldContact != null && oldContact == newContact
    }

    // An empty table counts as a first load, so the list is published even without force.
    if (isForceRefresh || oldById.isEmpty()) {
        withContext(Dispatchers.Main) {
            syncDeviceContactsCoroutine(newContacts)
        }
    }

    if (changedContacts.isNotEmpty()) {
        dao.updateNameInfos(changedContacts)
    }

    // Stored contacts that no longer exist on the device
    val rawContactIdsInNew = newContacts.map { it.nameType }.toSet()
    val deletedContacts = oldNumbers.filter { it.nameType !in rawContactIdsInNew }
    if (deletedContacts.isNotEmpty()) {
        dao.deleteContacts(deletedContacts)
    }
}
