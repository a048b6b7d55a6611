/*
 * Converts Event to a storage row, back from a row, and into a JSON request body. The values map
 * is stored as Gson JSON text and read back as strings.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.date.formattedString
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal fun Event.toBody(): JsonObject {
    val json = JsonObject()

    // A null userId leaves the key out instead of writing JSON null.
    if (userId != null) json.addProperty("user_id", userId)
    json.addProperty("event_name", eventName)
    json.addProperty("event_time", createdAt.formattedString())
    json.addProperty("event_id", id)

    // Extension properties
    for ((k, v) in eventValues) {
        // Value keys sit beside the fixed fields, so a value key such as event_id replaces the
        // property set above.
        json.addProperty(k, v.toString())
    }
    return json
}

internal fun Event.toLocalDto(): EventLocalDto {
    return EventLocalDto(this.id, this.userId, this.eventName, Gson().toJson(this.eventValues), this.createdAt)
}

internal fun EventLocalDto.toModel(): Event {
    // The TypeToken keeps the generic type, so Gson returns Map<String, String>.
    val objectType = object : TypeToken<Map<String, String>>() {}.type
    return Event(this.userId, this.name, Gson().fromJson(this.values, objectType), this.id, this.createdAt)
}

internal fun List<Event>.toBody(): JsonArray {
    // Array order follows list order.
    return JsonArray().apply { this@toBody.forEach { event -> this.add(event.toBody()) } }
}
