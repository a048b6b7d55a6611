package com.zenvitec.booster.internal.feature.bievent.infrastructure

import com.zenvitec.booster.internal.feature.bievent.di.BIEvent
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import com.zenvitec.booster.internal.library.logger.BuzzLog

import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@BoosterBIScope
internal class BIEventRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteEventDataSource,
    @BIEvent private val localDataSource: LocalEventDataSource
) : EventRepository {
    private var disposable: Disposable? = null
    /**
     * toSerialized keeps onNext safe when several io threads finish inserts and call emitEvent at
     * once.
     */
    private val eventProcessor: FlowableProcessor<Event> = PublishProcessor.create<Event>().toSerialized()

    /**
     * The upload pipeline starts at construction and runs for the lifetime of the BI scope.
     */
    init {
        disposable = subscribePipeline()
    }

    companion object {
        /**
         * A batch closes after 30 events or 30 000 ms, whichever comes first. Timed batches can be
         * empty, so stored events are retried every interval.
         */
        private const val INSERT_MAX_COUNT = 30
        private const val INSERT_INTERVAL = 30 * 1000L
        private const val TAG = "BIEventRepositoryImpl"
    }

    /**
     * The event enters the pipeline only after the local insert succeeds; an insert error drops it
     * and is logged.
     */
    override fun sendEvent(event: Event) {
        localDataSource.insertEvents(listOf(event))
            .subscribeOn(Schedulers.io())
            .subscribe(
            {
                emitEvent(event)
            },
            { BuzzLog.e(TAG, "BI event insert failed", it) }
        )
    }

    private fun emitEvent(event: Event) {
        eventProcessor.onNext(event)
    }

    // Every buffered batch triggers a flush of all locally stored events to the server. Flushes run
    // one at a time, so a flush reads the store only after the previous one has deleted what it sent.
    private fun subscribePipeline(): Disposable {
        return eventProcessor
            .observeOn(Schedulers.io())
            .buffer(INSERT_INTERVAL, TimeUnit.MILLISECONDS, INSERT_MAX_COUNT)
            // batches that close while a flush runs wait here instead of failing the pipeline
            .onBackpressureBuffer()
            .concatMapCompletable {
                Single.wrap(fetchStoredEvents())
                    .filter { hasEvents(it) }
                    .flatMapSingleElement { uploadEvents(it) }
                    .flatMapCompletable { deleteEvents(it) }
            }
            .subscribe(
                { },
                { }
            )
    }

    private fun fetchStoredEvents(): SingleSource<out List<Event>> {
        // A read error becomes an empty list, which hasEvents filters out.
        return localDataSource.fetchEvents().onErrorReturn { emptyList() }
    }

    private fun uploadEvents(events: List<Event>): SingleSource<out List<Event>> {
        // Only the list the upload returns is deleted; on upload error that list is empty, so the
        // stored events remain for the next flush.
        return remoteDataSource.insertEvents(events).onErrorReturn { emptyList() }
    }

    private fun deleteEvents(events: List<Event>): CompletableSource {
        // A delete error leaves the events stored for the next flush and keeps the pipeline running.
        return localDataSource.deleteEvents(events).onErrorComplete()
    }

    private fun hasEvents(events: List<Event>): Boolean {
        return events.isNotEmpty()
    }
}
