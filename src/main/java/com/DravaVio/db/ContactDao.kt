package com.DravaVio.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import model.Contact
import model.NameInfo
import model.PhoneNumber

@Dao
interface ContactDao {

    /**
     * REPLACE deletes a conflicting row and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNameInfos(nameInfos: List<NameInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNameInfo(nameInfo: NameInfo): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPhoneNumbers(phoneNumbers: List<PhoneNumber>)

    @Transaction
    suspend fun updateContacts(contacts: List<Contact>) {
        for (contact in contacts) {
            val updatedId = updateNameInfo(contact.nameInfo).toInt()
            for (number in contact.phoneNumbers) {
                // Stamps the upserted row id into each number before the phone update below, so
                // the update carries it.
                number.dataId = updatedId
            }
        }

        val phones = contacts.flatMapTo(mutableListOf()) { it.phoneNumbers }
        // @Update matches existing rows by primary key. Numbers with no stored row are not
        // inserted.
        updatePhoneNumbers(phones)
    }

    @Query("SELECT * FROM name_info")
    suspend fun getContactDataWithoutPhones(): List<NameInfo>

    @Query("SELECT * FROM phone_numbers WHERE contact_id = :contactId")
    suspend fun getPhoneNumbers(contactId: Int): List<PhoneNumber>

    @Query("SELECT * FROM phone_numbers WHERE value = :value AND type = :type LIMIT 1")
    suspend fun findPhoneNumber(value: String, type: Int): PhoneNumber?

    @Query("SELECT EXISTS(SELECT 1 FROM phone_numbers WHERE value = :number AND type = :normalizedNumber LIMIT 1)")
    suspend fun findBlockedNumber(number: String, normalizedNumber: String): Boolean

    @Query("SELECT * FROM name_info WHERE id = :id")
    suspend fun getNameInfoWithId(id: Int): NameInfo

    @Query("DELETE FROM name_info WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM name_info")
    suspend fun deleteAllNameInfo()

    @Query("DELETE FROM phone_numbers")
    suspend fun deleteAllPhoneNumbers()

    @Update
    suspend fun updatePhoneNumbers(phoneNumbers: List<PhoneNumber>)

    @Upsert
    suspend fun updateNameInfo(nameInfo: NameInfo): Long

    @Query("SELECT * FROM name_info ORDER BY id DESC")
    suspend fun getAll(): List<Contact>

    @Delete
    suspend fun deleteNameInfo(contact: NameInfo)

    @Delete
    suspend fun deleteNameInfos(contact: List<NameInfo>)

    @Transaction
    suspend fun deleteNameInfosInChunks(contacts: List<NameInfo>) {
        // Every chunk runs inside one transaction, so a failure in a later chunk also undoes the
        // earlier ones.
        contacts.chunked(500).forEach {
            deleteNameInfos(it)
        }
    }

    @Transaction
    suspend fun deleteContacts(contacts: List<Contact>) {
        // One DELETE per contact id, made all-or-nothing by the transaction.
        contacts.forEach { deleteById(it.id) }
    }

    @Transaction
    suspend fun setStarredInChunks(ids: ArrayList<Int>, starred: Int) {
        // IN (:ids) expands to one bind argument per id. Chunks of 500 keep each statement under
        // SQLite's default host-parameter limit of 999 on older builds.
        ids.chunked(500).forEach {
            setStarred(it, starred)
        }
    }

    @Query("UPDATE name_info SET starred = :starred WHERE id IN (:ids)")
    suspend fun setStarred(ids: List<Int>, starred: Int)

    @Query("SELECT * FROM phone_numbers WHERE contact_id = :contactId")
    suspend fun getPhones(contactId: Int): List<PhoneNumber>
}
