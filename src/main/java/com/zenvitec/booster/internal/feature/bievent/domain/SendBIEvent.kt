/*
 * Use case that hands an Event to the injected EventRepository's sendEvent; invoke returns Unit,
 * so callers get no result back from the send.
 */
package com.zenvitec.booster.internal.feature.bievent.domain

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import javax.inject.Inject

internal class SendBIEvent @Inject constructor(
    private val eventRepository: EventRepository
) {
    operator fun invoke(event: Event) {
        eventRepository.sendEvent(event)
    }
}
