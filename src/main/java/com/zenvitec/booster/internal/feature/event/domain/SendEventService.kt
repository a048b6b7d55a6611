/*
 * Contract behind SendEvent: it takes one Event and returns no result.
 */
package com.zenvitec.booster.internal.feature.event.domain

internal interface SendEventService {
    fun send(event: Event)
}
