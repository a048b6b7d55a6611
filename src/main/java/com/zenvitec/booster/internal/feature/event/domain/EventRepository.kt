/*
 * Contract that accepts one Event for sending and returns nothing to the caller.
 */
package com.zenvitec.booster.internal.feature.event.domain

internal interface EventRepository {
    fun sendEvent(event: Event)
}
