package com.DravaVio.viewModel

import com.DravaVio.db.QuickMessageDaoImpl
import com.DravaVio.extensions.getNumberDao
import model.QuickMessage

class DeleteMessageAction(
    private val viewModel: QuickMsgViewModel,
    private val message: QuickMessage
) {
    /**
     * The cast throws ClassCastException if getNumberDao returns any other dao type.
     */
    suspend operator fun invoke(){
        (getNumberDao(viewModel.getApplication()) as QuickMessageDaoImpl).saveQuickMessage(message)
    }
}
