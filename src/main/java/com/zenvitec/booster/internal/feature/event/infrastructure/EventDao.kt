/*
 * Room access to the event table, where reads go oldest-first by createdAt and each call returns
 * an RxJava type that does the work on subscription.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
internal interface EventDao {

    /**
     * An event whose id is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(eventData: Collection<EventLocalDto>): Completable

    @Query("SELECT * FROM event ORDER BY createdAt ASC LIMIT 1")
    fun fetchEvent(): Maybe<EventLocalDto>

    @Query("SELECT * FROM event ORDER BY createdAt ASC LIMIT :limit")
    fun fetchEvents(limit: Int): Single<List<EventLocalDto>>

    @Query("SELECT COUNT(id) FROM event")
    fun fetchEventCount(): Single<Int>

    @Query("DELETE FROM event WHERE id IN (:ids)")
    fun deleteEvents(ids: List<String?>?): Completable
}
