/*
 * Implements ContactDao over the database db, handling name_info and phone_numbers rows. Each
 * field holds a fixed adapter kind from EntityInsertAdapter or EntityDeleteOrUpdateAdapter. The
 * companion helpers run inserts on a caller-supplied connection. fillPhoneNumbersMap groups
 * phone_numbers rows under their data_id keys, querying in batches. Most suspend methods pass db
 * and a query block to performSuspending with isReadOnly = false and inTransaction = true.
 */
package com.DravaVio.db

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

import com.DravaVio.activity.DialPadLambda

import model.Contact
import model.NameInfo
import model.PhoneNumber

class ContactDaoImpl(private val db: RoomDatabase) : ContactDao {
    private val insertAdapterOfNameInfo = PhoneDatabaseInsertAdapter(0)

    private val insertAdapterOfPhoneNumber = PhoneDatabaseInsertAdapter(1)

    /**
     * Kind 0 deletes phone_numbers rows by id.
     */
    private val deleteAdapterOfPhoneNumber = EntityDeleteOrUpdateAdapter(0)

    /**
     * Kind 1 updates all sixteen name_info columns, matching on id.
     */
    private val updateAdapterOfNameInfo = EntityDeleteOrUpdateAdapter(1)

    private val updateAdapterOfPhoneNumber = EntityDeleteOrUpdateAdapter(2)

    /**
     * Names both phone_numbers and name_info alongside ContactWithNumbersQuery.
     */
    override fun observeContacts(): LiveData<List<Contact>> {
        return db.invalidationTracker.createLiveData(
            arrayOf(
                "phone_numbers",
                "name_info"
            ),
            true,
            ContactWithNumbersQuery(this)
        )
    }

    /**
     * Each map key is a data_id. Every phone_numbers row whose data_id equals a key is appended to
     * that key's list, and keys with no rows keep their lists unchanged. An empty map returns
     * without running any query.
     */
    fun fillPhoneNumbersMap(connection: SQLiteConnection, map: LongSparseArray<kotlin.collections.MutableList<PhoneNumber>>) {
        if (map.size() == 0) {
            return
        }
        // Large maps are queried in chunks of 999 keys
        if (map.size() > 999) {
            val chunk = LongSparseArray<kotlin.collections.MutableList<PhoneNumber>>(999)
            var count = 0
            for (i in 0 until map.size()) {
                val key = map.keyAt(i)
                // The chunk holds the same list objects as map, so rows added through the
                // recursive call fill the caller's lists.
                chunk.put(key, map.valueAt(i))
                count++
                if (count == 999) {
                    // For 2,100 keys this runs twice with 999 keys each, and the trailing call
                    // handles the remaining 102.
                    fillPhoneNumbersMap(connection, chunk)
                    // The chunk is emptied after each full batch so the next batch does not query
                    // keys again.
                    chunk.clear()
                    count = 0
                }
            }
            if (count > 0) {
                fillPhoneNumbersMap(connection, chunk)
            }
        } else {
            val builder = StringBuilder("SELECT `id`,`data_id`,`contact_id`,`value`,`type`,`label`,`normalizedNumber`,`isPrimary`,`newDataId`,`isBlocked` FROM `phone_numbers` WHERE `data_id` IN (")
            // Passes map.size() so the IN list gets one entry per key, matching the binding loop
            // below.
            appendPlaceholders(builder, map.size())
            builder.append(")")
            val sql = builder.toString()
            val statement = connection.prepare(sql)
            // Parameter positions start at 1, so key j goes to position j + 1.
            var index = 1
            for (j in 0 until map.size()) {
                val key2 = map.keyAt(j)
                statement.bindLong(index, key2)
                index++
            }
            try {
                val columnIndex = getColumnIndex(statement, "data_id")
                // Without a data_id column no rows are read, but the finally block still closes
                // the statement.
                if (columnIndex == -1) {
                    return
                }
                while (statement.step()) {
                    val key3 = statement.getLong(columnIndex)
                    // Rows whose data_id is not a key are skipped. Several rows with the same
                    // data_id are all appended to that key's list.
                    val target = map.get(key3)
                    if (target != null) {
                        // Columns are read by fixed index in SELECT order, and any nonzero
                        // isPrimary or isBlocked value becomes true.
                        target.add(
                            PhoneNumber(
                                id = statement.getLong(0).toInt(),
                                dataId = statement.getLong(1).toInt(),
                                contactId = statement.getLong(2).toInt(),
                                value = statement.getText(3),
                                type = statement.getLong(4).toInt(),
                                label = statement.getText(5),
                                normalizedNumber = statement.getText(6),
                                isPrimary = statement.getLong(7).toInt() != 0,
                                newDataId = statement.getLong(8).toInt(),
                                isBlocked = statement.getLong(9).toInt() != 0
                            )
                        )
                    }
                }
            } finally {
                statement.close()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        /**
         * Returns -1 for a null nameInfo without preparing a statement. Otherwise it runs one
         * insert and returns the row id of that insert.
         */
        @JvmStatic
        fun insertNameInfo(
            dao: ContactDaoImpl,
            nameInfo: NameInfo?,
            connection: SQLiteConnection
        ): Long {
            val adapter = dao.insertAdapterOfNameInfo
            if (nameInfo == null) {
                return -1L
            }
            return adapter.insertAndReturnId(connection, nameInfo)
        }

        /**
         * Inserts the items one by one. Null items add -1, so each result index matches its input
         * index: [a, null, b] gives [a's value, -1, b's value].
         */
        @JvmStatic
        fun insertPhoneNumbers(
            dao: ContactDaoImpl,
            phoneNumber: List<PhoneNumber?>,
            connection: SQLiteConnection
        ): List<Long> {
            val adapter = dao.insertAdapterOfPhoneNumber
            val list = ArrayList<Long>()
            for (item in phoneNumber) {
                if (item != null) {
                    list.add(adapter.insertAndReturnId(connection, item))
                } else {
                    list.add(-1L)
                }
            }
            return list
        }
    }

    override suspend fun deleteById(id: Int) {
        performSuspending(db, false, true, ContactDeleteQuery(id))
    }

    override suspend fun deleteContacts(contacts: List<Contact>) {
        performInTransactionSuspending(db) { super.deleteContacts(contacts) }
    }

    /**
     * The IN list gets toDelete.size entries, and the ids are bound to them in order.
     */
    override suspend fun deleteContactsByIds(toDelete: List<Int>) {
        val builder = StringBuilder("DELETE FROM name_info WHERE id IN (")
        appendPlaceholders(builder, toDelete.size)
        builder.append(")")
        val sql = builder.toString()
        performSuspending(db, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                var index = 1
                for (id in toDelete) {
                    statement.bindLong(index, id.toLong())
                    index++
                }
                statement.step()
            }
        }
    }

    /**
     * Unlike the suspend methods, this runs synchronously on the caller's thread and returns the
     * result of the query.
     */
    override fun getAll(): List<Contact> {
        val query = ContactWithNumbersQuery(this)
        return performBlocking(db, true, true, query)
    }

    override suspend fun updateNameInfos(contacts: List<Contact>) {
        performInTransactionSuspending(db) { super.updateNameInfos(contacts) }
    }

    /**
     * Inserts nameInfo through the companion helper, and returns its row id.
     */
    override suspend fun updateNameInfo(nameInfo: NameInfo): Long {
        return performSuspending(
            db,
            false,
            true
        ) { connection ->
            insertNameInfo(this, nameInfo, connection)
        }
    }

    /**
     * The returned list follows the input order.
     */
    override suspend fun updatePhoneNumbers(phoneNumbers: List<PhoneNumber>): List<Long> {
        return performSuspending(db, false, true) { connection ->
            insertPhoneNumbers(this, phoneNumbers, connection)
        }
    }

    override suspend fun setStarred(ids: List<Int>, starred: Int) {
        // The starred ? comes before the IN list, which gets ids.size entries.
        val builder = StringBuilder("UPDATE name_info SET starred = ? WHERE id IN (")
        appendPlaceholders(builder, ids.size)
        builder.append(")")
        val sql = builder.toString()
        performSuspending(
            db,
            false,
            true,
            DialPadLambda(starred, sql, ids)
        )
    }
}
