/*
 * Stores a quick message through the blocked DAO, running the insert on the IO dispatcher and
 * suspending the caller until it completes.
 */
package com.DravaVio.activity

import com.DravaVio.extensions.blockedDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.QuickMessage

internal suspend fun saveMessage(callActivity: CallActivity, quickMessage: QuickMessage) {
    val messageDao = callActivity.blockedDao
    withContext(Dispatchers.IO) {
        messageDao.addQuickMessage(quickMessage)
    }
}
