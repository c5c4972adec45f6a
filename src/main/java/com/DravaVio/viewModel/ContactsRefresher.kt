package com.DravaVio.viewModel

/** Fetches the full contacts list and refreshes the filter. */
class ContactsRefresher(
    private val viewModel: ContactsViewModel,
) {
    suspend fun execute() {
        val loadedContact = viewModel.contactsHelper.getAllContacts()
        // The list is stored first so refreshFilter runs after the new list is stored.
        viewModel._contacts = ArrayList(loadedContact)
        viewModel.refreshFilter()
    }
}
