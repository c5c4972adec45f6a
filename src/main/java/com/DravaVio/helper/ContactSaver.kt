package com.DravaVio.helper

import com.DravaVio.extensions.callDao
import model.Contact

internal suspend fun contactSaver(helper: ContactLookupHelper, contacts: ArrayList<Contact>) {
    val callDao = helper.context.callDao
    // Only nameId is kept, in list order with duplicates; each row's starred flag is set to 0.
    val ids = contacts.mapTo(ArrayList(contacts.size)) { it.nameId }
    callDao.setStarredInChunks(ids, 0)
}
