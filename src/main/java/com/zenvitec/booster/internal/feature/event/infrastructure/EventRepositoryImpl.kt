package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * All events sent by the user will be sent to the remote server in time, but will be first stored locally to ensure they are not lost.
 * The send operation maintains a delay to buffer multiple events, and if a network error occurs, it will be sent separately later.
 */
@BuzzBoosterScope
internal class EventRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteEventDataSource,
    private val localDataSource: LocalEventDataSource,
    private val eventProcessorOnNextHandler: ((Event) -> Unit) = SuccessLogger,
    private val eventProcessorOnErrorHandler: ((Throwable) -> Unit) = FailureLogger,
) : EventRepository {

    /**
     * Serialized because sendEvent callbacks on different io threads can call onNext at the same
     * time.
     */
    private val eventProcessor: FlowableProcessor<Event> = PublishProcessor.create<Event>().toSerialized()
    private var disposable: Disposable = startEventProcessing()

    /**
     * Stores the event locally, then publishes it for processing.
     * Each processed buffer fetches the oldest stored event, sends it and deletes it locally.
     */
    override fun sendEvent(event: Event) {
        // The event is published only after the local insert succeeds, so an event that failed to
        // store is never sent; the failure goes to the error handler.
        localDataSource.insertEvents(listOf(event))
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    publishEvent(event)
                },
                {
                    invokeErrorHandler(eventProcessorOnErrorHandler, it)
                }
            )
    }

    private fun publishEvent(event: Event) {
        eventProcessor.onNext(event)
    }

    private fun insertRemoteEvent(event: Event): Single<Event> {
        return remoteDataSource.insertEvent(event)
    }

    private fun deleteLocalEvent(event: Event): Single<Event> {
        // The deletion completes without a value, so it is mapped back to the same event for the
        // success handler.
        return localDataSource.deleteEvents(listOf(event)).toSingleDefault(event)
    }

    private fun startEventProcessing(): Disposable {
        // buffer(10 s, count 1) emits as soon as one event arrives, and also every ten seconds
        // even with no events. Each emission sends one stored event, so events left by earlier
        // failures are picked up on later ticks.
        return eventProcessor
            .observeOn(Schedulers.io())
            .buffer(EVENT_DELAY_IN_MILLISECONDS, TimeUnit.MILLISECONDS, 1)
            // concatMapSingle asks for two buffers at a time; without this queue a burst of events failed the pipeline
            .onBackpressureBuffer()
            .concatMapSingle { events -> processBufferedEvents(events) }
            .retry()
            .subscribe(
                {
                    invokeNextHandler(eventProcessorOnNextHandler, it)
                },
                {
                    invokeErrorHandler(eventProcessorOnErrorHandler, it)
                }
            )
    }

    /**
     * The buffered list is not sent itself. Each buffer sends and deletes only the oldest stored
     * event. On an empty table, flatMapSingle signals NoSuchElementException, which retry absorbs.
     */
    private fun processBufferedEvents(events: List<Event>): Single<Event> {
        return localDataSource
            .fetchEvent()
            .flatMapSingle { insertRemoteEvent(it) }
            .flatMap { deleteLocalEvent(it) }
    }

    private fun invokeNextHandler(
        handler: (Event) -> Unit,
        event: Event
    ) {
        handler(event)
    }

    private fun invokeErrorHandler(
        handler: (Throwable) -> Unit,
        error: Throwable
    ) {
        handler(error)
    }

    private object SuccessLogger : (Event) -> Unit {
        override fun invoke(event: Event) {
            BuzzLog.d(TAG, "Event processing Success $event")
        }
    }

    private object FailureLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            BuzzLog.e(TAG, "Event processing Fail: $throwable")
        }
    }

    companion object {
        private const val TAG = "EventRepositoryImpl"
    }
}

private const val EVENT_DELAY_IN_MILLISECONDS = 10000L
