/*
 * Holds one database per process, built lazily from the first context passed in and reused on
 * every later call.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EventLocalDto::class], version = 1, exportSchema = false)
internal abstract class EventDatabaseImpl : RoomDatabase(), EventDatabase {
    abstract override fun eventDao(): EventDao

    companion object {
        @Volatile
        var instance: EventDatabaseImpl? = null

        /**
         * Double-checked locking lets the volatile read skip the lock once the database is built,
         * and the second check inside the lock stops two racing threads from building two
         * databases.
         */
        fun getDatabase(context: Context): EventDatabaseImpl {
            val tempInstance = instance
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(EventDatabaseImpl::class) {

                return instance ?: Room.databaseBuilder(
                    context,
                    EventDatabaseImpl::class.java,
                    "event-database"
                ).build().also {
                    instance = it
                }
            }
        }
    }
}
