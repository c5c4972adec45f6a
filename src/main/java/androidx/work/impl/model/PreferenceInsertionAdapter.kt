package androidx.work.impl.model

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/*
 *  Inserts or replaces rows of the `Preference` table. The key and value of each
 *  [Preference] are bound to the placeholders of the statement.
 */
class PreferenceInsertionAdapter(private val outer: Room_Impl, database: RoomDatabase) : EntityInsertionAdapter<Any>(database) {
    /**
     * OR REPLACE settles a constraint clash by deleting the clashing row, then inserting this one.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: Any) {
        // Anything other than a Preference throws ClassCastException here.
        val pref = value as Preference

        // Placeholders are 1-based; a null key or value is stored as SQL NULL.
        if (pref.mKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, pref.mKey)
        }

        if (pref.mValue == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, pref.mValue)
        }
    }

}
