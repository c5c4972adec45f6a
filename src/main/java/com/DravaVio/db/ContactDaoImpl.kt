/*
 * Implements ContactDao over the database db, handling name_info and phone_numbers rows. Each
 * field holds a fixed adapter kind from EntityInsertAdapter or EntityDeleteOrUpdateAdapter. The
 * companion helpers run inserts on a caller-supplied connection. fillPhoneNumbersMap groups
 * phone_numbers rows under their data_id keys, querying in batches. Most suspend methods pass db
 * and a query object to androidx.room.util.a_2.m with the flags false and true.
 */
package com.DravaVio.db

import androidx.room.a1_2
import androidx.room.e1_2

import com.DravaVio.activity.DialPadLambda

import model.Contact
import model.NameInfo
import model.PhoneNumber

class ContactDaoImpl(private val db: a1_2) : ContactDao {
    private val insertAdapterOfNameInfo = EntityInsertAdapter(0)

    private val insertAdapterOfPhoneNumber = EntityInsertAdapter(1)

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
     * Names both phone_numbers and name_info alongside ContactWithNumbersQuery kind 0.
     */
    override fun observeContacts(): e1_2 {
        return db.l().h(
            arrayOf(
                "phone_numbers",
                "name_info"
            ),
            true,
            ContactWithNumbersQuery(this, 0)
        )
    }

    /**
     * Each map key is a data_id. Every phone_numbers row whose data_id equals a key is appended to
     * that key's list, and keys with no rows keep their lists unchanged. An empty map returns
     * without running any query.
     */
    override fun fillPhoneNumbersMap(connection: m0.b_2, map: androidx.collection.o_2<kotlin.collections.MutableList<PhoneNumber>>) {
        if (map.f() == 0) {
            return
        }
        // Large maps are queried in chunks of 999 keys
        if (map.f() > 999) {
            val chunk = androidx.collection.o_2<kotlin.collections.MutableList<PhoneNumber>>(999)
            var count = 0
            for (i in 0 until map.f()) {
                val key = map.d(i)
                // The chunk holds the same list objects as map, so rows added through the
                // recursive call fill the caller's lists.
                chunk.e(map.g(i), key)
                count++
                if (count == 999) {
                    // For 2,100 keys this runs twice with 999 keys each, and the trailing call
                    // handles the remaining 102.
                    fillPhoneNumbersMap(connection, chunk)
                    // The chunk is emptied after each full batch so the next batch does not query
                    // keys again.
                    chunk.a()
                    count = 0
                }
            }
            if (count > 0) {
                fillPhoneNumbersMap(connection, chunk)
            }
        } else {
            val builder = androidx.activity.b_2.s("SELECT `id`,`data_id`,`contact_id`,`value`,`type`,`label`,`normalizedNumber`,`isPrimary`,`newDataId`,`isBlocked` FROM `phone_numbers` WHERE `data_id` IN (")
            // Passes map.f() so the IN list gets one entry per key, matching the binding loop
            // below.
            androidx.room.util.q_2.a(map.f(), builder)
            builder.append(")")
            val sql = builder.toString()
            val statement = connection.l0(sql)
            // Parameter positions start at 1, so key j goes to position j + 1.
            var index = 1
            for (j in 0 until map.f()) {
                val key2 = map.d(j)
                statement.c(index, key2)
                index++
            }
            try {
                val columnIndex = androidx.room.util.a_2.a(statement, "data_id")
                // Without a data_id column no rows are read, but the finally block still closes
                // the statement.
                if (columnIndex == -1) {
                    return
                }
                while (statement.c0()) {
                    val key3 = statement.getLong(columnIndex)
                    // Rows whose data_id is not a key are skipped. Several rows with the same
                    // data_id are all appended to that key's list.
                    val target = map.b(key3)
                    if (target != null) {
                        // Columns are read by fixed index in SELECT order, and any nonzero
                        // isPrimary or isBlocked value becomes true.
                        target.add(
                            PhoneNumber(
                                id = statement.getLong(0).toInt(),
                                dataId = statement.getLong(1).toInt(),
                                contactId = statement.getLong(2).toInt(),
                                value = statement.O(3),
                                type = statement.getLong(4).toInt(),
                                label = statement.O(5),
                                normalizedNumber = statement.O(6),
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
        /**
         * Returns -1 for a null nameInfo without preparing a statement. Otherwise it runs one
         * insert and returns a_2.i(connection), read after the insert.
         */
        @JvmStatic
        fun insertNameInfo(
            dao: ContactDaoImpl,
            nameInfo: NameInfo?,
            connection: m0.b_2
        ): Long {
            val adapter = dao.insertAdapterOfNameInfo
            if (nameInfo == null) {
                return -1L
            }
            val statement = connection.l0(adapter.b())
            statement.use {
                adapter.a(statement, nameInfo)
                statement.c0()
            }
            return androidx.room.util.a_2.i(connection)
        }

        /**
         * Reuses one prepared statement for every item, with reset after each step so the next
         * item can be bound. Null items add -1, so each result index matches its input index: [a,
         * null, b] gives [a's value, -1, b's value].
         */
        @JvmStatic
        fun insertPhoneNumbers(
            dao: ContactDaoImpl,
            phoneNumber: ArrayList<PhoneNumber?>,
            connection: m0.b_2
        ): List<Long> {
            val adapter = dao.insertAdapterOfPhoneNumber
            val list = androidx.datastore.preferences.a_2.i()
            val statement = connection.l0(adapter.b())
            statement.use {
                for (item in phoneNumber) {
                    if (item != null) {
                        adapter.a(statement, item)
                        statement.c0()
                        statement.reset()
                        list.add(androidx.room.util.a_2.i(connection))
                    } else {
                        list.add(-1L)
                    }
                }
            }
            return list.q()
        }
    }

    override suspend fun deleteById(id: Int) {
        androidx.room.util.a_2.m(db, ContactDeleteQuery(id, 0), false, true)
    }

    override suspend fun insertPhoneNumbersTransaction(contactList: ArrayList<Contact>) {
        androidx.room.util.a_2.l(db, { insertPhoneNumbersDefault(contactList) })
    }

    /**
     * The IN list gets toDelete.size entries, and the ids are passed along with kind 13.
     */
    override suspend fun deleteNameInfos(toDelete: List<Long>) {
        val builder = androidx.activity.b_2.s("DELETE FROM name_info WHERE id IN (")
        androidx.room.util.q_2.a(toDelete.size, builder)
        builder.append(")")
        val sql = builder.toString()
        androidx.room.util.a_2.m(db, androidx.room.support.i_2(sql, 13, toDelete), false, true)
    }

    /**
     * Unlike the suspend methods, this runs synchronously on the caller's thread and returns the
     * result of reading the cursor.
     */
    override fun getAllPhoneNumbers(): List<PhoneNumber> {
        val query = ContactWithNumbersQuery(this, 1)
        db.b()
        db.c()

        val cursor = androidx.room.util.d_2(db, query, null, true, true)
        return com.bumptech.glide.e_2.l(cursor)
    }

    override suspend fun updateNameInfos(contactList: List<Contact>) {
        androidx.room.util.a_2.l(db, { updateNameInfosDefault(contactList) })
    }

    /**
     * Passes the DAO and nameInfo with kind 12, and returns the Long produced by a_2.m.
     */
    override suspend fun updateNameInfo(nameInfo: NameInfo): Long {
        return androidx.room.util.a_2.m(
            db,
            androidx.room.support.i_2(
                this,
                12,
                nameInfo
            ),
            false,
            true
        )
    }

    /**
     * Uses kind 11, and the returned list follows the input order.
     */
    override suspend fun updatePhoneNumbers(phoneNumbers: ArrayList<PhoneNumber?>): List<Long> {
        return androidx.room.util.a_2.m(db, androidx.room.support.i_2(
            this,
            11,
            phoneNumbers
        ), false, true)
    }

    override suspend fun setStarred(ids: List<Long>, starred: Int) {
        // The starred ? comes before the IN list, which gets ids.size entries.
        val builder = androidx.activity.b_2.s("UPDATE name_info SET starred = ? WHERE id IN (")
        androidx.room.util.q_2.a(ids.size, builder)
        builder.append(")")
        val sql = builder.toString()
        androidx.room.util.a_2.m(
            db,
            DialPadLambda(starred, sql, ids),
            false,
            true
        )
    }
}
