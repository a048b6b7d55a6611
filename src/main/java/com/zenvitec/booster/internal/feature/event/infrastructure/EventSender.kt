/*
 * Implements SendEventService by forwarding each Event unchanged to EventRepository, so a
 * SendEvent call ends in EventRepository.sendEvent, and any exception thrown there reaches the
 * caller.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.domain.SendEventService
import javax.inject.Inject

internal class EventSender @Inject constructor(
    private val eventRepository: EventRepository
) : SendEventService {
    override fun send(event: Event) {
        eventRepository.sendEvent(event)
    }
}
