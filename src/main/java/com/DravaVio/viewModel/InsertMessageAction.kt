/*
 * Adds one quick message through the application's blocked dao. The call runs on
 * Dispatchers.Default whatever the caller's dispatcher is.
 */
package com.DravaVio.viewModel

import com.DravaVio.extensions.blockedDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.QuickMessage

class InsertMessageAction(
    private val viewModel: QuickMsgViewModel,
    private val newMessage: QuickMessage
) {
    suspend operator fun invoke() {
        val dao = viewModel.myApplication.blockedDao
        withContext(Dispatchers.Default) {
            dao.addQuickMessage(newMessage)
        }
    }
}
