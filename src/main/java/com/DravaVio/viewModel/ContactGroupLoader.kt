/*
 * Filters the view model's contacts by its text filter, groups them by title, puts an "other"
 * entry with type 3 and no contacts first, and publishes the result on the main thread.
 */
package com.DravaVio.viewModel

import com.DravaVio.extensions.groupContactsByTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Contact
import model.NameInfo

suspend fun loadContactGroups(viewModel: ContactsViewModel) {
    val filterData = viewModel.filterByText(viewModel._contacts.toMutableList())
    val mContacts = groupContactsByTitle(filterData)
    val otherList = Contact(NameInfo("other", 3), ArrayList())
    mContacts.add(0, otherList)
    withContext(Dispatchers.Main) {
        viewModel._filterContacts.value = mContacts
    }
}
