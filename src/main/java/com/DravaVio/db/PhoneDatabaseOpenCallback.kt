package com.DravaVio.db

import androidx.room.f1_2
import androidx.room.g1_2
import androidx.room.util.s
import androidx.room.util.t_2
import androidx.room.util.u_2
import androidx.room.util.x_2
import m0.a_2
import m0.b_2

class PhoneDatabaseOpenCallback(
    private val database: PhoneDatabase_Impl,
) : g1_2(3, "dce299c06ebbbff4b5cfb554fb9c4712", "27495549f960b6c0e2e9c17332c5145d") {

    /**
     * Creates the three app tables and writes the identity hash. The literal in the INSERT must
     * equal the first hash passed to the superclass constructor.
     */
    override fun a(connection: b_2) {
        a_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS `name_info` (`id` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `prefix` TEXT NOT NULL, `firstName` TEXT NOT NULL, `middleName` TEXT NOT NULL, `surname` TEXT NOT NULL, `suffix` TEXT NOT NULL, `company` TEXT NOT NULL, `jobTitle` TEXT NOT NULL, `photoUri` TEXT NOT NULL, `thumbnailUri` TEXT NOT NULL, `ringtone` TEXT NOT NULL, `accountName` TEXT NOT NULL, `accountType` TEXT NOT NULL, `starred` INTEGER NOT NULL, `displayName` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
        // data_id references name_info.id with ON DELETE CASCADE, so deleting a name_info row also
        // removes its phone_numbers rows. This only takes effect while foreign_keys is on.
        a_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS `phone_numbers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, `value` TEXT NOT NULL, `type` INTEGER NOT NULL, `label` TEXT NOT NULL, `normalizedNumber` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `newDataId` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, FOREIGN KEY(`data_id`) REFERENCES `name_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        a_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS `quick_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `isCustom` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL)",
        )
        a_2.a(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        )
        // Fixed row id 42; INSERT OR REPLACE overwrites the stored hash instead of adding a second
        // row.
        a_2.a(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dce299c06ebbbff4b5cfb554fb9c4712')",
        )
    }

    /**
     * Drops only the three app tables; room_master_table is left in place.
     */
    override fun b(connection: b_2) {
        a_2.a(connection, "DROP TABLE IF EXISTS `name_info`")
        a_2.a(connection, "DROP TABLE IF EXISTS `phone_numbers`")
        a_2.a(connection, "DROP TABLE IF EXISTS `quick_messages`")
    }

    override fun f(connection: b_2) {
    }

    override fun g(connection: b_2) {
        a_2.a(connection, "PRAGMA foreign_keys = ON")
        database.l().l(connection)
    }

    override fun h(connection: b_2) {
    }

    override fun i(connection: b_2) {
        androidx.room.util.a_2.d(connection)
    }

    /**
     * Compares each expected table shape with the live one in order. The first mismatch returns
     * false with an Expected/Found message, and later tables are not checked. Returns true only
     * when all three match.
     */
    override fun j(connection: b_2): f1_2 {
        val nameInfoColumns = buildMap {
            // The first argument is 1 only for id, the primary key in the CREATE statements. Every
            // final true mirrors a NOT NULL column.
            put("id", s(1, 1, "id", "INTEGER", null, true))
            put("contactId", s(0, 1, "contactId", "INTEGER", null, true))
            put("prefix", s(0, 1, "prefix", "TEXT", null, true))
            put("firstName", s(0, 1, "firstName", "TEXT", null, true))
            put("middleName", s(0, 1, "middleName", "TEXT", null, true))
            put("surname", s(0, 1, "surname", "TEXT", null, true))
            put("suffix", s(0, 1, "suffix", "TEXT", null, true))
            put("company", s(0, 1, "company", "TEXT", null, true))
            put("jobTitle", s(0, 1, "jobTitle", "TEXT", null, true))
            put("photoUri", s(0, 1, "photoUri", "TEXT", null, true))
            put("thumbnailUri", s(0, 1, "thumbnailUri", "TEXT", null, true))
            put("ringtone", s(0, 1, "ringtone", "TEXT", null, true))
            put("accountName", s(0, 1, "accountName", "TEXT", null, true))
            put("accountType", s(0, 1, "accountType", "TEXT", null, true))
            put("starred", s(0, 1, "starred", "INTEGER", null, true))
            put("displayName", s(0, 1, "displayName", "TEXT", null, true))
        }
        val nameInfoForeignKeys = emptySet<u_2>()
        val nameInfoIndices = emptySet<Nothing>()
        val nameInfoInfo = x_2("name_info", nameInfoColumns, nameInfoForeignKeys, nameInfoIndices)
        val nameInfoExisting = t_2.a(connection, "name_info")
        if (!(nameInfoInfo == nameInfoExisting)) {
            return f1_2(
                false,
                "name_info(com.DravaVio.dataModel.NameInfo).\n" +
                        " Expected:\n" + nameInfoInfo + "\n" +
                        " Found:\n" + nameInfoExisting,
            )
        }

        val phoneColumns = buildMap {
            put("id", s(1, 1, "id", "INTEGER", null, true))
            put("data_id", s(0, 1, "data_id", "INTEGER", null, true))
            put("contact_id", s(0, 1, "contact_id", "INTEGER", null, true))
            put("value", s(0, 1, "value", "TEXT", null, true))
            put("type", s(0, 1, "type", "INTEGER", null, true))
            put("label", s(0, 1, "label", "TEXT", null, true))
            put("normalizedNumber", s(0, 1, "normalizedNumber", "TEXT", null, true))
            put("isPrimary", s(0, 1, "isPrimary", "INTEGER", null, true))
            put("newDataId", s(0, 1, "newDataId", "INTEGER", null, true))
            put("isBlocked", s(0, 1, "isBlocked", "INTEGER", null, true))
        }
        // Must mirror the FOREIGN KEY clause in the CREATE: delete CASCADE, update NO ACTION,
        // data_id to id. Any difference fails validation.
        val phoneForeignKeys = buildSet {
            add(
                u_2(
                    "name_info",
                    "CASCADE",
                    "NO ACTION",
                    androidx.datastore.preferences.a_2.n("data_id"),
                    androidx.datastore.preferences.a_2.n("id"),
                )
            )
        }
        val phoneIndices = emptySet<Nothing>()
        val phoneInfo = x_2("phone_numbers", phoneColumns, phoneForeignKeys, phoneIndices)
        val phoneExisting = t_2.a(connection, "phone_numbers")
        if (!(phoneInfo == phoneExisting)) {
            return f1_2(
                false,
                "phone_numbers(com.DravaVio.dataModel.PhoneNumber).\n" +
                        " Expected:\n" + phoneInfo + "\n" +
                        " Found:\n" + phoneExisting,
            )
        }

        // Any column added to the CREATE statement must also be listed here, or validation fails.
        val quickColumns = buildMap {
            put("id", s(1, 1, "id", "INTEGER", null, true))
            put("message", s(0, 1, "message", "TEXT", null, true))
            put("isCustom", s(0, 1, "isCustom", "INTEGER", null, true))
            put("isEdited", s(0, 1, "isEdited", "INTEGER", null, true))
        }
        val quickForeignKeys = emptySet<u_2>()
        val quickIndices = emptySet<Nothing>()
        val quickInfo = x_2("quick_messages", quickColumns, quickForeignKeys, quickIndices)
        val quickExisting = t_2.a(connection, "quick_messages")
        if (!(quickInfo == quickExisting)) {
            return f1_2(
                false,
                "quick_messages(com.DravaVio.dataModel.QuickMessage).\n" +
                        " Expected:\n" + quickInfo + "\n" +
                        " Found:\n" + quickExisting,
            )
        }

        return f1_2(true, null)
    }
}
