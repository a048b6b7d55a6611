/*
 * Room database holding event rows in its own file, separate from the other event database,
 * reached through a lazily built process-wide instance. Implementing EventDatabase lets event data
 * sources take it wherever that interface is expected.
 */
package com.zenvitec.booster.internal.feature.bievent.infrastructure

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.zenvitec.booster.internal.feature.event.infrastructure.EventDao
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabase
import com.zenvitec.booster.internal.feature.event.infrastructure.EventLocalDto

/**
 * If EventLocalDto's columns change without a version bump and a migration, Room fails when
 * opening an existing file.
 */
@Database(entities = [(EventLocalDto::class)], version = 1, exportSchema = false)
internal abstract class BIEventDatabase : RoomDatabase(), EventDatabase {
    abstract override fun eventDao(): EventDao

    companion object {
        @Volatile
        var instance: BIEventDatabase? = null

        fun getDatabase(
            context: Context
        ): BIEventDatabase? {
            // Double-checked locking. @Volatile makes the built instance visible to other threads,
            // and the second check stops two waiting threads from each building a database.
            if (instance == null) {
                synchronized(BIEventDatabase::class) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context,
                            BIEventDatabase::class.java,
                            "booster-bi-event-database"
                        ).build()
                    }
                }
            }
            return instance
        }
    }
}
