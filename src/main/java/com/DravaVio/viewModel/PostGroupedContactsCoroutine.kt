/*
 * Publishes the given grouped contact list to the view model's contacts LiveData.
 */
package com.DravaVio.viewModel

import model.Contact

fun postGroupedContactsCoroutine(
    viewModel: GroupedContactsViewModel,
    groupedContacts: ArrayList<Contact>
) {
    viewModel.contacts.postValue(groupedContacts)
}
