package com.DravaVio.helper

import com.DravaVio.extensions.getCallDao
import model.Contact

/**
 * Sets the starred flag to 1 in the call DAO for each contact's getNameId().
 */
suspend fun loadContactIds ( helper: ContactLookupHelper,contacts: ArrayList<Contact>) {
    val callDao = getCallDao(helper.getContext())
    val contactIdsList = contacts.map { it.getNameId() }
    callDao.setStarred(contactIdsList, 1)
}
