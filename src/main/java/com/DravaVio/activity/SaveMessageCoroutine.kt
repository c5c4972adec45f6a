package com.DravaVio.activity

import com.DravaVio.extensions.getNumberDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.QuickMessage

internal suspend fun saveMessage(callActivity: CallActivity, quickMessage: QuickMessage) {
    val messageDao = callActivity.getNumberDao()
    // The insert runs on the IO dispatcher, off the caller's thread.
    withContext(Dispatchers.IO) {
        messageDao.insert(quickMessage)
    }
}
