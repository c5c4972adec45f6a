/*
 * Creates, opens and checks the SQLite schema behind PhoneDatabase_Impl: three entity tables
 * (name_info, phone_numbers and quick_messages) plus a room_master_table row holding the schema
 * hash. Room calls createAllTables on a fresh file, onPreMigrate before migrations, onOpen when a
 * connection opens, and onValidateSchema to compare the live tables with the expected layout. The
 * CREATE statements and the TableInfo expectations in onValidateSchema describe the same columns,
 * keys and indices. A change to one must therefore be mirrored in the other, and the hash written
 * in createAllTables must stay equal to the one passed to the constructor.
 */
package com.DravaVio.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class PhoneDatabaseOpenCallback(
    private val database: PhoneDatabase_Impl,
) : RoomOpenDelegate(3, "dce299c06ebbbff4b5cfb554fb9c4712", "27272d2f5696a0f3b57910bf1d0a07d1") {

    /**
     * Every statement uses IF NOT EXISTS, so running this on a file that already holds these
     * tables leaves them and their rows untouched.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `name_info` (`id` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `prefix` TEXT NOT NULL, `firstName` TEXT NOT NULL, `middleName` TEXT NOT NULL, `surname` TEXT NOT NULL, `suffix` TEXT NOT NULL, `company` TEXT NOT NULL, `jobTitle` TEXT NOT NULL, `photoUri` TEXT NOT NULL, `thumbnailUri` TEXT NOT NULL, `ringtone` TEXT NOT NULL, `accountName` TEXT NOT NULL, `accountType` TEXT NOT NULL, `starred` INTEGER NOT NULL, `displayName` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
        // Once foreign keys are enforced, data_id must name an existing name_info id, and deleting
        // that name_info row also deletes its phone rows. AUTOINCREMENT stops SQLite from reusing
        // the id of a deleted row.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `phone_numbers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, `value` TEXT NOT NULL, `type` INTEGER NOT NULL, `label` TEXT NOT NULL, `normalizedNumber` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `newDataId` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, FOREIGN KEY(`data_id`) REFERENCES `name_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `quick_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `isCustom` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL)",
        )
        // Room's bookkeeping table, whose single row records the identity hash of the schema
        // created above.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        )
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, overwriting an older
        // hash instead of failing on the primary key.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dce299c06ebbbff4b5cfb554fb9c4712')",
        )
    }

    /**
     * Drops the three entity tables only; room_master_table is not touched here.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `name_info`")
        connection.execSQL("DROP TABLE IF EXISTS `phone_numbers`")
        connection.execSQL("DROP TABLE IF EXISTS `quick_messages`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign key enforcement off on each new connection, so without this the ON
        // DELETE CASCADE on phone_numbers.data_id would not fire and phone rows with unmatched
        // data_id values could be inserted.
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS sync triggers before any migration step runs against the tables.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the tables in order (name_info, phone_numbers, quick_messages) and stops at the first
     * one that differs. For example, if phone_numbers lacked isBlocked, the result is invalid with
     * the phone_numbers message and quick_messages is never read.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val nameInfoColumns = buildMap {
            // The primary key position (fourth argument) is 1 only for id, the primary key in the
            // CREATE statements. Every notNull true mirrors a NOT NULL column.
            put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            put("contactId", TableInfo.Column("contactId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("prefix", TableInfo.Column("prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("middleName", TableInfo.Column("middleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("surname", TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("suffix", TableInfo.Column("suffix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("company", TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("jobTitle", TableInfo.Column("jobTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("photoUri", TableInfo.Column("photoUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("thumbnailUri", TableInfo.Column("thumbnailUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("ringtone", TableInfo.Column("ringtone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("accountName", TableInfo.Column("accountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("accountType", TableInfo.Column("accountType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("starred", TableInfo.Column("starred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        }
        // name_info expects no foreign keys and no indices, so a live table that has any of them
        // fails the comparison.
        val nameInfoForeignKeys = emptySet<TableInfo.ForeignKey>()
        val nameInfoIndices = emptySet<Nothing>()
        val nameInfoInfo = TableInfo("name_info", nameInfoColumns, nameInfoForeignKeys, nameInfoIndices)
        // TableInfo.read builds the same kind of description from the live table, so the equality
        // check compares columns, foreign keys and indices.
        val nameInfoExisting = TableInfo.read(connection, "name_info")
        // The failure message prints the expected description and then the found one, so the
        // differing column or key can be spotted.
        if (!(nameInfoInfo == nameInfoExisting)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "name_info(com.DravaVio.dataModel.NameInfo).\n" +
                        " Expected:\n" + nameInfoInfo + "\n" +
                        " Found:\n" + nameInfoExisting,
            )
        }

        val phoneColumns = buildMap {
            put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            put("data_id", TableInfo.Column("data_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("contact_id", TableInfo.Column("contact_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("normalizedNumber", TableInfo.Column("normalizedNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("isPrimary", TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("newDataId", TableInfo.Column("newDataId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("isBlocked", TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        }
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. They must match the FOREIGN KEY clause in
        // createAllTables exactly.
        val phoneForeignKeys = buildSet {
            add(
                TableInfo.ForeignKey(
                    "name_info",
                    "CASCADE",
                    "NO ACTION",
                    listOf("data_id"),
                    listOf("id"),
                )
            )
        }
        val phoneIndices = emptySet<Nothing>()
        val phoneInfo = TableInfo("phone_numbers", phoneColumns, phoneForeignKeys, phoneIndices)
        val phoneExisting = TableInfo.read(connection, "phone_numbers")
        if (!(phoneInfo == phoneExisting)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "phone_numbers(com.DravaVio.dataModel.PhoneNumber).\n" +
                        " Expected:\n" + phoneInfo + "\n" +
                        " Found:\n" + phoneExisting,
            )
        }

        val quickColumns = buildMap {
            put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("isCustom", TableInfo.Column("isCustom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            put("isEdited", TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        }
        val quickForeignKeys = emptySet<TableInfo.ForeignKey>()
        val quickIndices = emptySet<Nothing>()
        val quickInfo = TableInfo("quick_messages", quickColumns, quickForeignKeys, quickIndices)
        // quick_messages has no keys to other tables, so only its four columns can cause a
        // mismatch.
        val quickExisting = TableInfo.read(connection, "quick_messages")
        if (!(quickInfo == quickExisting)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "quick_messages(com.DravaVio.dataModel.QuickMessage).\n" +
                        " Expected:\n" + quickInfo + "\n" +
                        " Found:\n" + quickExisting,
            )
        }

        // Reached only when all three tables matched their expected descriptions.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
