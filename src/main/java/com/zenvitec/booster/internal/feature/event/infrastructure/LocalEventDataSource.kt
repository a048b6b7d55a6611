/*
 * Wraps the event DAO from the injected database as Rx streams, converting between the domain
 * Event and its local DTO form on the way in and out.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

internal class LocalEventDataSource @Inject constructor(
    private val eventDatabase: EventDatabase
) {

    /**
     * Looked up from the database on each access instead of being stored.
     */
    private val eventDao: EventDao
        get() = eventDatabase.eventDao()


    fun deleteEvents(events: Collection<Event>): Completable {
        // Only each event's id reaches the DAO.
        return eventDao.deleteEvents(events.map { event -> event.id })
    }

    fun fetchEvent(): Maybe<Event> {
        return eventDao.fetchEvent()
            .map { it.toModel() }
    }

    fun fetchEventCount(): Single<Int> {
        return eventDao.fetchEventCount()
    }

    fun fetchEvents(): Single<List<Event>> {
        // MAX_EVENTS_COUNT is passed to the query, and each row returned is converted with toModel
        // and collected back into one list.
        return eventDao.fetchEvents(MAX_EVENTS_COUNT)
            .flatMap { items ->
                Observable.fromIterable(items)
                    .map { it.toModel() }
                    .toList()
            }
    }

    fun insertEvents(events: Collection<Event>): Completable {
        return eventDao.insertEvent(events.map { event -> event.toLocalDto() })
    }

    companion object {

        const val MAX_EVENTS_COUNT = 900
    }

}
