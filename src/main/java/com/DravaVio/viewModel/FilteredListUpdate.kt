/*
 * Writes finalArray straight into the favourites LiveData, so callers must be on the main thread.
 */
package com.DravaVio.viewModel

import model.Contact

fun filteredListUpdate(viewModel: FavoriteContactsViewModel, finalArray: ArrayList<Contact>) {
    viewModel._favContacts.value =
        finalArray
}
