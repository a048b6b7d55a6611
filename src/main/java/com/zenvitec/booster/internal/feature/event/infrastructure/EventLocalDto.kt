/*
 * Room row for one event, with its values map stored as a JSON string.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event")
data class EventLocalDto(
    @PrimaryKey
    val id: String,
    val userId: String?,
    val name: String,
    val values: String,
    val createdAt: Long,
)
