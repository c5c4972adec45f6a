/*
 * Implements Database for the quick_messages table, using insert kind 2, delete kind 3 and update
 * kind 4 adapters. Single add, save (delete) and edit calls run the companion helpers below. The
 * bulk insert runs insertQuickMessages, and clearing, observing and listing use IndexedLambda kinds 8, 10
 * and 9.
 * The companion helpers run on a caller-supplied connection and use the adapters held in the DAO
 * instance.
 */
package com.DravaVio.db

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.IndexedLambda
import androidx.sqlite.SQLiteConnection

import model.QuickMessage

class QuickMessageDaoImpl(private val db: RoomDatabase) : Database {
    private val insertAdapterOfQuickMessage = PhoneDatabaseInsertAdapter(2)

    /**
     * Kind 3 deletes a quick_messages row, matching only on id.
     */
    private val deleteAdapterOfQuickMessage = EntityDeleteOrUpdateAdapter(3)

    /**
     * Kind 4 updates message, isCustom and isEdited, passing id both as a SET value and in the
     * WHERE clause.
     */
    private val updateAdapterOfQuickMessage = EntityDeleteOrUpdateAdapter(4)

    override suspend fun addQuickMessage(quickMessage: QuickMessage) {
        performSuspending(
            db,
            false,
            true
        ) { connection ->
            insertQuickMessage(this, quickMessage, connection)
        }
    }

    override suspend fun editQuickMessage(quickMessage: QuickMessage) {
        performSuspending(db, false, true) { connection -> updateQuickMessage(this, quickMessage, connection) }
    }

    override suspend fun saveQuickMessage(message: QuickMessage) {
        performSuspending(db, false, true) { connection -> deleteQuickMessage(this, message, connection) }
    }

    override suspend fun addQuickMessages(messages: List<QuickMessage>) {
        performSuspending(
            db,
            false,
            true
        ) { connection -> insertQuickMessages(this, messages, connection) }
    }

    override suspend fun deleteAllQuickMessages() {
        performSuspending(db, false, true, IndexedLambda(8))
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeQuickMessages(): LiveData<List<QuickMessage>> {
        return db.invalidationTracker.createLiveData(
            arrayOf("quick_messages"),
            false,
            IndexedLambda(10)
        ) as LiveData<List<QuickMessage>>
    }

    /**
     * Unlike the other calls, this reads only (true) outside a transaction (false), and returns
     * the list of messages it produces.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getMessages(): List<QuickMessage> {
        return performSuspending(db, true, false, IndexedLambda(9)) as List<QuickMessage>
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        @JvmStatic
        fun insertQuickMessages(
            dao: QuickMessageDaoImpl,
            messages: List<QuickMessage?>?,
            connection: SQLiteConnection
        ) {
            val adapter = dao.insertAdapterOfQuickMessage
            if (messages != null) {
                for (item in messages) {
                    if (item != null) {
                        adapter.insert(connection, item)
                    }
                }
            }
        }

        @JvmStatic
        fun deleteQuickMessage(
            dao: QuickMessageDaoImpl,
            message: QuickMessage,
            connection: SQLiteConnection
        ) {
            // Only the message's id is used to choose the row to delete.
            dao.deleteAdapterOfQuickMessage.handle(connection, message)
        }

        @JvmStatic
        fun insertQuickMessage(
            dao: QuickMessageDaoImpl,
            message: QuickMessage?,
            connection: SQLiteConnection
        ) {
            // A null message does nothing, and otherwise exactly one insert is run.
            val adapter = dao.insertAdapterOfQuickMessage
            if (message != null) {
                adapter.insert(connection, message)
            }
        }

        @JvmStatic
        fun updateQuickMessage(
            dao: QuickMessageDaoImpl,
            message: QuickMessage,
            connection: SQLiteConnection
        ) {
            // The stored row with the message's current id receives the new message text and
            // flags.
            dao.updateAdapterOfQuickMessage.handle(connection, message)
        }
    }
}
