package com.DravaVio.viewModel

import com.DravaVio.db.QuickMessageDaoImpl
import com.DravaVio.extensions.blockedDao
import model.QuickMessage

class DeleteMessageAction(
    private val viewModel: QuickMsgViewModel,
    private val message: QuickMessage
) {
    /**
     * The cast throws ClassCastException if blockedDao returns any other dao type.
     */
    suspend operator fun invoke(){
        (viewModel.myApplication.blockedDao as QuickMessageDaoImpl).saveQuickMessage(message)
    }
}
