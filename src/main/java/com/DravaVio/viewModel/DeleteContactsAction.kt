package com.DravaVio.viewModel

import com.DravaVio.helper.ContactLookupHelper
import com.DravaVio.helper.EventPoster
import com.DravaVio.helper.contactSyncRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import model.Contact

class DeleteContactsAction(
    private val viewModel: ContactInfoViewModel,
    private val contactArrayList: ArrayList<Contact>
) {
    suspend operator fun invoke() {
        val contactLookupHelper = ContactLookupHelper(viewModel.myApplication)
            // The raw contacts are deleted from the provider and their rows from the app
            // database; the detail screen is then told to close (event 2).
            coroutineScope { contactSyncRunner(contactLookupHelper, contactArrayList) }
        withContext(Dispatchers.Main) {
            EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_FINISH)
        }
    }
}
