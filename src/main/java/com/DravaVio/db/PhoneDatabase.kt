package com.DravaVio.db

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * The app's Room database (file "PhoneDatabase", version 3). Room.databaseBuilder finds the
 * hand-written PhoneDatabase_Impl by name; the single instance is kept here and built by
 * PhoneDatabaseProvider.
 */
abstract class PhoneDatabase : RoomDatabase() {
    abstract fun getContactDao(): ContactDao

    abstract fun getMessageDao(): Database

    /**
     * Lets the open callback, which is not a subclass, reach Room's protected tracker setup.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    companion object {
        @Volatile
        private var instance: PhoneDatabase? = null

        private val provider = PhoneDatabaseProvider()

        fun getInstance(): PhoneDatabase? = instance

        fun setInstance(database: PhoneDatabase?) {
            instance = database
        }

        fun getDatabase(context: Context): PhoneDatabase? = provider.getDatabase(context)
    }
}
