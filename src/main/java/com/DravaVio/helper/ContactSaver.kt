package com.DravaVio.helper

import com.DravaVio.extensions.getCallDao
import model.Contact

internal suspend fun contactSaver(helper: ContactLookupHelper, contacts: ArrayList<Contact>) {
    val callDao = helper.context.getCallDao()
    // Only nameId is kept, in list order with duplicates, all stored with 0.
    val ids = contacts.mapTo(ArrayList(contacts.size)) { it.nameId }
    callDao.insertPhoneNumbers(ids, 0)
}
