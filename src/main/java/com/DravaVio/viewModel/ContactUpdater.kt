/*
 * Wraps one contact and, on run, hands it to the detail view model's update routine.
 */
package com.DravaVio.viewModel

import model.Contact

class ContactUpdater(private val owner: ContactDetailViewModel, private val contact: Contact) {
    fun run() {
        owner.updateContactCoroutine(contact)
    }

}
