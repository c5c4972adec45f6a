package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Filters the fetched contact list and updates filter LiveData on main. */
class ContactListLoader(
    private val viewModel: DialPadViewModel,
) {
    suspend fun execute() {
        // Filtering runs on the caller's dispatcher; only the update switches to main.
        val filterList = viewModel.filterDialPadItems(viewModel.filterText)
        withContext(Dispatchers.Main) {
            FilterContactsUpdater(viewModel, filterList).execute()
        }
    }
}
