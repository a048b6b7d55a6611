package com.zenvitec.booster.internal.feature.event.domain

import java.util.UUID

/**
 * An event to store and send. id is the row key and the server's event_id; createdAt is the time
 * in milliseconds that becomes event_time.
 */
internal data class Event(
    val userId: String?,
    val eventName: String,
    val eventValues: Map<String, String>,
    val id: String = UUID.randomUUID().toString(),
    val createdAt: Long = System.currentTimeMillis(),
)
