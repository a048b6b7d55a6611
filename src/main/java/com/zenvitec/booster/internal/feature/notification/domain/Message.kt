package com.zenvitec.booster.internal.feature.notification.domain

/**
 * A notification to show. id is the notification id, so a later message with the same id
 * replaces the earlier one.
 */
data class Message(
    val id: Int,
    val title: String,
    val description: String,
)
