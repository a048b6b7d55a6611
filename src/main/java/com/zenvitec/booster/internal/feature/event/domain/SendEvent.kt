/*
 * Use case that passes each Event to SendEventService, adding nothing and returning nothing.
 */
package com.zenvitec.booster.internal.feature.event.domain

import javax.inject.Inject

internal class SendEvent @Inject constructor(
    private val sendEventService: SendEventService
) {
    operator fun invoke(event: Event) {
        sendEventService.send(event)
    }
}
