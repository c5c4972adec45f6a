package com.DravaVio.viewModel

import model.Contact

internal fun ContactsViewModel2.updateContactCoroutine(contact: Contact?) {
    // Null is published as-is, e.g. when no contact matches the number.
    _contacts.value = contact
}
