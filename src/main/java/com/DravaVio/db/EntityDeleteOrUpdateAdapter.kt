/*
 * Supplies the SQL text and parameter values for deleting or updating phone_numbers, name_info and
 * quick_messages rows, with one instance per kind chosen by the constructor integer. b() returns
 * the statement for the kind, and a() passes the entity's fields by 1-based position to fill that
 * statement's ? marks, so both methods must keep the same kind mapping and parameter order. Kinds
 * 0 and 3 delete by id. Kinds 1 and 2 update name_info and phone_numbers, and any other kind
 * updates quick_messages.
 */
package com.DravaVio.db

import model.NameInfo
import model.PhoneNumber
import model.QuickMessage

class EntityDeleteOrUpdateAdapter(val kind: Int) : androidx.room.i_2<Any>() {
    /**
     * Casts entity to the class the kind expects, so an entity of the wrong class fails with
     * ClassCastException before anything is passed. Each position matches a ? in b() for the same
     * kind.
     */
    override fun a(statement: m0.d_2, entity: Any) {
        when (kind) {
            0 -> {
                val phoneNumber = entity as PhoneNumber
                statement.c(1, phoneNumber.id.toLong())
            }
            1 -> {
                val nameInfo = entity as NameInfo
                statement.c(1, nameInfo.id.toLong())
                statement.c(2, nameInfo.contactId.toLong())
                statement.n(3, nameInfo.prefix)
                statement.n(4, nameInfo.firstName)
                statement.n(5, nameInfo.middleName)
                statement.n(6, nameInfo.surname)
                statement.n(7, nameInfo.suffix)
                statement.n(8, nameInfo.company)
                statement.n(9, nameInfo.jobTitle)
                statement.n(10, nameInfo.photoUri)
                statement.n(11, nameInfo.thumbnailUri)
                statement.n(12, nameInfo.ringtone)
                statement.n(13, nameInfo.accountName)
                statement.n(14, nameInfo.accountType)
                statement.c(15, nameInfo.starred.toLong())
                statement.n(16, nameInfo.displayName)
                // Position 17 is the WHERE id. The row is matched on the id already stored in the
                // entity, and the same value is also written back through SET at position 1.
                statement.c(17, nameInfo.id.toLong())
            }
            2 -> {
                val phoneNumber = entity as PhoneNumber
                statement.c(1, phoneNumber.id.toLong())
                statement.c(2, phoneNumber.dataId.toLong())
                statement.c(3, phoneNumber.contactId.toLong())
                statement.n(4, phoneNumber.value)
                statement.c(5, phoneNumber.type.toLong())
                statement.n(6, phoneNumber.label)
                statement.n(7, phoneNumber.normalizedNumber)
                // Booleans are passed as 1 or 0, so isPrimary true becomes 1.
                statement.c(8, if (phoneNumber.isPrimary) 1 else 0)
                statement.c(9, phoneNumber.newDataId.toLong())
                statement.c(10, if (phoneNumber.isBlocked) 1 else 0)
                // Position 11 repeats the id for the WHERE clause, after the ten SET values.
                statement.c(11, phoneNumber.id.toLong())
            }
            3 -> {
                val quickMessage = entity as QuickMessage
                statement.c(1, quickMessage.id.toLong())
            }
            else -> {
                // Covers kind 4 and every other value not matched above. The entity must be a
                // QuickMessage, and five values are passed.
                val quickMessage2 = entity as QuickMessage
                statement.c(1, quickMessage2.id.toLong())
                statement.n(2, quickMessage2.message)
                statement.c(3, if (quickMessage2.isCustom) 1 else 0)
                statement.c(4, if (quickMessage2.isEdited) 1 else 0)
                statement.c(5, quickMessage2.id.toLong())
            }
        }
    }

    /**
     * The ? count of each string must equal the positions that a() passes for the same kind: 1,
     * 17, 11, 1 and 5. UPDATE OR ABORT makes SQLite abort the statement on a constraint conflict.
     */
    override fun b(): String = when (kind) {
        0 -> "DELETE FROM `phone_numbers` WHERE `id` = ?"
        1 -> "UPDATE OR ABORT `name_info` SET `id` = ?,`contactId` = ?,`prefix` = ?,`firstName` = ?,`middleName` = ?,`surname` = ?,`suffix` = ?,`company` = ?,`jobTitle` = ?,`photoUri` = ?,`thumbnailUri` = ?,`ringtone` = ?,`accountName` = ?,`accountType` = ?,`starred` = ?,`displayName` = ? WHERE `id` = ?"
        2 -> "UPDATE OR ABORT `phone_numbers` SET `id` = ?,`data_id` = ?,`contact_id` = ?,`value` = ?,`type` = ?,`label` = ?,`normalizedNumber` = ?,`isPrimary` = ?,`newDataId` = ?,`isBlocked` = ? WHERE `id` = ?"
        3 -> "DELETE FROM `quick_messages` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `quick_messages` SET `id` = ?,`message` = ?,`isCustom` = ?,`isEdited` = ? WHERE `id` = ?"
    }
}
