package com.DravaVio.viewModel

import com.DravaVio.helper.ContactLookupHelper
import model.Contact

class SaveContactsAction(
    private val viewModel: ContactInfoViewModel,
    private val contactArrayList: ArrayList<Contact>
) {
    suspend operator fun invoke() {
        val contactLookupHelper = ContactLookupHelper(viewModel.getMyApplication())
            // The callback ignores all three arguments, so nothing is reported back to viewModel.
            contactLookupHelper.runJob(contactArrayList) { _, _, _ ->
        }
    }
}
