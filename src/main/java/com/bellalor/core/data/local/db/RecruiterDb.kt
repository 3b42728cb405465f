/*
 * Declares the Room database that exposes ContactDao and builds it under a fixed file name.
 */
package com.bellalor.core.data.local.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.contacts.ContactDao

abstract class RecruiterDb : RoomDatabase() {
    abstract val recruiterDao: ContactDao?

    companion object {
        // Each call builds a new database object. A schema version change with no migration drops
        // and recreates the tables, so stored rows are lost.
        fun buildDatabase(appContext: Context): RecruiterDb {
            return Room.databaseBuilder(
                appContext,
                RecruiterDb::class.java,
                "recruiter_database"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
