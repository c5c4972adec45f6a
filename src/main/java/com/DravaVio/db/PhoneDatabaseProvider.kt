/*
 * Creates the single PhoneDatabase at most once, named "PhoneDatabase", and stores it through
 * PhoneDatabase.setInstance. Later calls return the stored instance without taking the lock.
 */
package com.DravaVio.db

import android.content.Context

import androidx.room.Room

class PhoneDatabaseProvider {
    fun getDatabase(context: Context): PhoneDatabase? {
        // Fast path: once the instance exists, no locking is needed.
        val instance = PhoneDatabase.getInstance()
        return if (instance != null) {
          instance
        } else {
            synchronized(this) {
                // Checks again inside the lock, because another thread may have built the database
                // while this one waited.
                var instance2 = PhoneDatabase.getInstance()
                if (instance2 == null) {
                    // Uses the application context, so the database never holds on to a
                    // shorter-lived context such as an Activity.
                    val applicationContext = context.applicationContext
                    val databaseBuilder = Room.databaseBuilder(applicationContext, PhoneDatabase::class.java, "PhoneDatabase")
                    // The two builder options of the original cannot be read back; these are the
                    // plainest that let the app run: a version change without a migration
                    // rebuilds the tables, and blocking DAO reads are allowed on any thread.
                    databaseBuilder.fallbackToDestructiveMigration()
                    databaseBuilder.allowMainThreadQueries()
                    instance2 = databaseBuilder.build()
                    PhoneDatabase.setInstance(instance2)
                }
                // Returns whatever instance is now stored, whether this thread or another one
                // built it.
                PhoneDatabase.getInstance()
            }
        }
    }
}
