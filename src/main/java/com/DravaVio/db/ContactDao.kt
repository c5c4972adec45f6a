/*
 * Room data access for contacts kept as name_info rows with linked phone_numbers rows. Writes use
 * REPLACE inserts, so saving a name row returns its row id, and updateNameInfos copies that id
 * into each phone number's dataId before inserting the numbers again. Reads return Contact
 * aggregates with the newest id first, either once or as LiveData.
 */
package com.DravaVio.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import model.Contact
import model.NameInfo
import model.PhoneNumber

@Dao
interface ContactDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePhoneNumbers(phoneNumbers: List<PhoneNumber>): List<Long>

    @Transaction
    suspend fun updateNameInfos(contacts: List<Contact>) {
        for (contact in contacts) {
            // The returned row id becomes the link key; e.g. a name saved as row 42 sets dataId =
            // 42 on every number of that contact.
            val updatedId = updateNameInfo(contact.nameInfo).toInt()
            for (number in contact.phoneNumbers) {
                number.dataId = updatedId
            }
        }

        val phones = contacts.flatMapTo(mutableListOf()) { it.phoneNumbers }
        // Replacing a name_info row deletes its old phone_numbers rows (ON DELETE CASCADE), so
        // the contact's current numbers are inserted again here.
        updatePhoneNumbers(phones)
    }

    @Query("DELETE FROM name_info WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM name_info WHERE id IN (:ids)")
    suspend fun deleteContactsByIds(ids: List<Int>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateNameInfo(nameInfo: NameInfo): Long

    @Transaction
    @Query("SELECT * FROM name_info ORDER BY id DESC")
    fun getAll(): List<Contact>

    @Transaction
    @Query("SELECT * FROM name_info ORDER BY id DESC")
    fun observeContacts(): LiveData<List<Contact>>

    @Transaction
    suspend fun deleteContacts(contacts: List<Contact>) {
        contacts.forEach { deleteById(it.nameId) }
    }

    @Transaction
    suspend fun setStarredInChunks(ids: ArrayList<Int>, starred: Int) {
        // Each IN list binds at most 500 ids, so 1,200 ids run as updates of 500, 500 and 200, all
        // inside the one transaction.
        ids.chunked(500).forEach {
            setStarred(it, starred)
        }
    }

    @Query("UPDATE name_info SET starred = :starred WHERE id IN (:ids)")
    suspend fun setStarred(ids: List<Int>, starred: Int)
}
