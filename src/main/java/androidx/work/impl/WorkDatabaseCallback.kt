package androidx.work.impl

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** Room callback that runs the statement from [WorkDatabase.C] inside a transaction. */
class WorkDatabaseCallback : RoomDatabase.Callback()  {

    override fun a(db : SupportSQLiteDatabase) {
        // The statement runs all-or-nothing: if execSQL throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back.
        db.beginTransaction()
        try {
            db.execSQL(WorkDatabase.C())
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

}
