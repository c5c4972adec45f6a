/*
 * Supplies the SQL text and parameter values for deleting or updating phone_numbers, name_info and
 * quick_messages rows, with one instance per kind chosen by the constructor integer. createQuery()
 * returns the statement for the kind, and bind() passes the entity's fields by 1-based position to
 * fill that statement's ? marks, so both methods must keep the same kind mapping and parameter order. Kinds
 * 0 and 3 delete by id. Kinds 1 and 2 update name_info and phone_numbers, and any other kind
 * updates quick_messages.
 */
package com.DravaVio.db

import androidx.sqlite.SQLiteStatement
import model.NameInfo
import model.PhoneNumber
import model.QuickMessage

class EntityDeleteOrUpdateAdapter(val kind: Int) : androidx.room.EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Casts entity to the class the kind expects, so an entity of the wrong class fails with
     * ClassCastException before anything is passed. Each position matches a ? in createQuery() for
     * the same kind.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val phoneNumber = entity as PhoneNumber
                statement.bindLong(1, phoneNumber.id.toLong())
            }
            1 -> {
                val nameInfo = entity as NameInfo
                statement.bindLong(1, nameInfo.id.toLong())
                statement.bindLong(2, nameInfo.contactId.toLong())
                statement.bindText(3, nameInfo.prefix)
                statement.bindText(4, nameInfo.firstName)
                statement.bindText(5, nameInfo.middleName)
                statement.bindText(6, nameInfo.surname)
                statement.bindText(7, nameInfo.suffix)
                statement.bindText(8, nameInfo.company)
                statement.bindText(9, nameInfo.jobTitle)
                statement.bindText(10, nameInfo.photoUri)
                statement.bindText(11, nameInfo.thumbnailUri)
                statement.bindText(12, nameInfo.ringtone)
                statement.bindText(13, nameInfo.accountName)
                statement.bindText(14, nameInfo.accountType)
                statement.bindLong(15, nameInfo.starred.toLong())
                statement.bindText(16, nameInfo.displayName)
                // Position 17 is the WHERE id. The row is matched on the id already stored in the
                // entity, and the same value is also written back through SET at position 1.
                statement.bindLong(17, nameInfo.id.toLong())
            }
            2 -> {
                val phoneNumber = entity as PhoneNumber
                statement.bindLong(1, phoneNumber.id.toLong())
                statement.bindLong(2, phoneNumber.dataId.toLong())
                statement.bindLong(3, phoneNumber.contactId.toLong())
                statement.bindText(4, phoneNumber.value)
                statement.bindLong(5, phoneNumber.type.toLong())
                statement.bindText(6, phoneNumber.label)
                statement.bindText(7, phoneNumber.normalizedNumber)
                // Booleans are passed as 1 or 0, so isPrimary true becomes 1.
                statement.bindLong(8, if (phoneNumber.isPrimary) 1 else 0)
                statement.bindLong(9, phoneNumber.newDataId.toLong())
                statement.bindLong(10, if (phoneNumber.isBlocked) 1 else 0)
                // Position 11 repeats the id for the WHERE clause, after the ten SET values.
                statement.bindLong(11, phoneNumber.id.toLong())
            }
            3 -> {
                val quickMessage = entity as QuickMessage
                statement.bindLong(1, quickMessage.id.toLong())
            }
            else -> {
                // Covers kind 4 and every other value not matched above. The entity must be a
                // QuickMessage, and five values are passed.
                val quickMessage2 = entity as QuickMessage
                statement.bindLong(1, quickMessage2.id.toLong())
                statement.bindText(2, quickMessage2.message)
                statement.bindLong(3, if (quickMessage2.isCustom) 1 else 0)
                statement.bindLong(4, if (quickMessage2.isEdited) 1 else 0)
                statement.bindLong(5, quickMessage2.id.toLong())
            }
        }
    }

    /**
     * The ? count of each string must equal the positions that bind() passes for the same kind: 1,
     * 17, 11, 1 and 5. UPDATE OR ABORT makes SQLite abort the statement on a constraint conflict.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM `phone_numbers` WHERE `id` = ?"
        1 -> "UPDATE OR ABORT `name_info` SET `id` = ?,`contactId` = ?,`prefix` = ?,`firstName` = ?,`middleName` = ?,`surname` = ?,`suffix` = ?,`company` = ?,`jobTitle` = ?,`photoUri` = ?,`thumbnailUri` = ?,`ringtone` = ?,`accountName` = ?,`accountType` = ?,`starred` = ?,`displayName` = ? WHERE `id` = ?"
        2 -> "UPDATE OR ABORT `phone_numbers` SET `id` = ?,`data_id` = ?,`contact_id` = ?,`value` = ?,`type` = ?,`label` = ?,`normalizedNumber` = ?,`isPrimary` = ?,`newDataId` = ?,`isBlocked` = ? WHERE `id` = ?"
        3 -> "DELETE FROM `quick_messages` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `quick_messages` SET `id` = ?,`message` = ?,`isCustom` = ?,`isEdited` = ? WHERE `id` = ?"
    }
}
