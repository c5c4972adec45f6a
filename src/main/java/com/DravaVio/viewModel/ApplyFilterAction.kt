/*
 * Publishes a given list of contact sources to the edit view model; FilterContactsAction invokes
 * it on the main dispatcher.
 */
package com.DravaVio.viewModel

import com.DravaVio.extensions.toArrayListCopy
import model.ContactSource

class ApplyFilterAction(
    private val viewModel: ContactEditViewModel,
    private val filterList: List<ContactSource>
) {
    operator fun  invoke(){
        val mutableList = filterList.toArrayListCopy()
        viewModel.mutableContactSource.value = mutableList
    }
}
