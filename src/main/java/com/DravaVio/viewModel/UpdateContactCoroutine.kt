/*
 * Publishes the contact, or null, to the _contacts observable.
 */
package com.DravaVio.viewModel

import model.Contact

internal fun ContactDetailViewModel.updateContactCoroutine(contact: Contact?) {
    _contacts.value = contact
}
