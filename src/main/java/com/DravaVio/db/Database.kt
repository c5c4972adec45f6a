package com.DravaVio.db

import androidx.lifecycle.LiveData
import model.QuickMessage

/**
 * DAO of the quick_messages table (quick replies), implemented by QuickMessageDaoImpl.
 */
interface Database {
    suspend fun addQuickMessage(quickMessage: QuickMessage)

    suspend fun editQuickMessage(quickMessage: QuickMessage)

    /**
     * Deletes the stored row with the message's id.
     */
    suspend fun saveQuickMessage(message: QuickMessage)

    suspend fun addQuickMessages(messages: List<QuickMessage>)

    suspend fun deleteAllQuickMessages()

    fun observeQuickMessages(): LiveData<List<QuickMessage>>

    suspend fun getMessages(): List<QuickMessage>
}
