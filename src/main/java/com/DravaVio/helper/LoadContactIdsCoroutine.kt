package com.DravaVio.helper

import com.DravaVio.extensions.callDao
import model.Contact

/**
 * Sets the starred flag to 1 in the call DAO for each contact's nameId.
 */
suspend fun loadContactIds ( helper: ContactLookupHelper,contacts: ArrayList<Contact>) {
    val callDao = helper.context.callDao
    val contactIdsList = contacts.map { it.nameId }
    callDao.setStarred(contactIdsList, 1)
}
