package com.DravaVio.viewModel

import android.app.Application
import com.DravaVio.extensions.blockedDao
import model.QuickMessage

/**
 * Saves an edited quick message to the database.
 */
suspend fun QuickMsgUpdateCoroutine(viewModel: QuickMsgViewModel, updateMsg: QuickMessage) {
    // No dispatcher switch here; the write runs on the calling coroutine's dispatcher.
    with(viewModel) {
        with(getApplication<Application>().blockedDao) {
            editQuickMessage(quickMessage = updateMsg)
        }
    }
}
