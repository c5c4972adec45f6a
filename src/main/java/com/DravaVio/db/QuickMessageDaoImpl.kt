/*
 * Implements Database for the quick_messages table, using insert kind 2, delete kind 3 and update
 * kind 4 adapters. Single add, save and edit calls go through QuickMessageTransaction kinds 0, 1
 * and 2. Bulk deletes use kind 14, and clearing, observing and listing use z1_2 kinds 8, 10 and 9.
 * The companion helpers run on a caller-supplied connection and use the adapters held in the DAO
 * instance.
 */
package com.DravaVio.db

import androidx.room.a1_2
import androidx.room.e1_2
import androidx.room.z1_2

import model.QuickMessage

class QuickMessageDaoImpl(private val db: a1_2) : Database {
    private val insertAdapterOfQuickMessage = EntityInsertAdapter(2)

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
        androidx.room.util.a_2.m(
            db,
            QuickMessageTransaction(
                this,
                quickMessage,
                0
            ),
            false,
            true
        )
    }

    override suspend fun editQuickMessage(quickMessage: QuickMessage) {
        androidx.room.util.a_2.m(db, QuickMessageTransaction(this, quickMessage, 2), false, true)
    }

    override suspend fun saveQuickMessage(message: QuickMessage) {
        androidx.room.util.a_2.m(db, QuickMessageTransaction(this, message, 1), false, true)
    }

    override suspend fun deleteQuickMessages(messages: List<QuickMessage>) {
        androidx.room.util.a_2.m(
            db,
            androidx.room.support.i_2(this, 14, messages),
            false,
            true
        )
    }

    override suspend fun deleteAllQuickMessages() {
        androidx.room.util.a_2.m(db, z1_2(8), false, true)
    }

    override fun observeQuickMessages(): e1_2 {
        return db.l().h(
            arrayOf("quick_messages"),
            false,
            z1_2(10)
        )
    }

    /**
     * Unlike the other calls, this passes true and false to a_2.m, and returns the list of
     * messages it produces.
     */
    override suspend fun runInTransaction(): List<QuickMessage> {
        return androidx.room.util.a_2.m(db, z1_2(9), true, false)
    }

    companion object {
        @JvmStatic
        fun insertQuickMessages(
            dao: QuickMessageDaoImpl,
            messages: List<QuickMessage?>?,
            connection: m0.b_2
        ) {
            val adapter = dao.insertAdapterOfQuickMessage
            if (messages != null) {
                val statement = connection.l0(adapter.b())
                statement.use {
                    for (item in messages) {
                        if (item != null) {
                            adapter.a(statement, item)
                            statement.c0()
                            statement.reset()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun deleteQuickMessage(
            dao: QuickMessageDaoImpl,
            message: QuickMessage,
            connection: m0.b_2
        ) {
            // Only the message's id is used to choose the row to delete.
            dao.deleteAdapterOfQuickMessage.c(connection, message)
        }

        @JvmStatic
        fun insertQuickMessage(
            dao: QuickMessageDaoImpl,
            message: QuickMessage?,
            connection: m0.b_2
        ) {
            // A null message does nothing, and otherwise exactly one insert is run.
            val adapter = dao.insertAdapterOfQuickMessage
            if (message != null) {
                val statement = connection.l0(adapter.b())
                statement.use {
                    adapter.a(statement, message)
                    statement.c0()
                }
            }
        }

        @JvmStatic
        fun updateQuickMessage(
            dao: QuickMessageDaoImpl,
            message: QuickMessage,
            connection: m0.b_2
        ) {
            // The stored row with the message's current id receives the new message text and
            // flags.
            dao.updateAdapterOfQuickMessage.c(connection, message)
        }
    }
}
