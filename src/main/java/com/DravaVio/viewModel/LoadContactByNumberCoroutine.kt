/*
 * Fetches a contact by number, keeps only its numbers whose normalized form matches the query, and
 * publishes the result on the main thread.
 */
package com.DravaVio.viewModel

import com.DravaVio.extensions.normalizePhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailViewModel.loadContactByNumberCoroutine(phoneNumber: String) {
    val contact = contactsHelper.getContactByNumber(phoneNumber)

    val normalizedNumber = phoneNumber.normalizePhoneNumber()
    contact?.let {
        it.phoneNumbers = it.phoneNumbers.filter { numberEntry -> numberEntry.normalizedNumber.normalizePhoneNumber() == normalizedNumber }.toMutableList()
        // A contact left with no numbers is still published but not marked selected; null is
        // published when nothing is found.
        if (it.phoneNumbers.isNotEmpty()) {
            markContactsSelected(it)
        }
    }
    withContext(Dispatchers.Main) {
        updateContactCoroutine(contact)
    }
}
