package com.DravaVio.viewModel

import model.Contact

/** Sets the selected contact on the dial pad view model. */
class ContactSelectUpdater(
    private val viewModel: DialPadViewModel,
    private val contact: Contact?,
) {
    /**
     * ContactByIdLoader calls this inside withContext(Dispatchers.Main).
     */
    fun execute() {
        viewModel._contact.value = contact
    }
}
