package com.DravaVio.viewModel

import com.DravaVio.extensions.toArrayListCopy
import model.DialPadModel

/** Updates dial pad filter list on main. */
class FilterContactsUpdater(
    private val viewModel: DialPadViewModel,
    private val filterList: List<DialPadModel>,
) {
    fun execute() {
        // Posted on main, since ContactListLoader calls this inside withContext(Dispatchers.Main).
        viewModel._filterDialPadList.value = filterList.toArrayListCopy()
    }
}
