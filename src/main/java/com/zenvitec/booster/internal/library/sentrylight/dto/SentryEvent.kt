/*
 * Holds the crash event that Gson serializes to JSON. The default parameters supply the id,
 * platform, environment, timestamp and level. The secondary constructor turns a Throwable into a
 * single exception value and takes the shared tags object as it is.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

internal data class SentryEvent(
    @SerializedName("event_id")
    val eventId: String = UUID.randomUUID().toString().replace("-", ""),
    @SerializedName("platform")
    val platform: String = "java",
    @SerializedName("environment")
    val environment: String = "production",
    @SerializedName("timestamp")
    val timestamp: String = SentryEvent.dateFormat.format(Date(System.currentTimeMillis())),
    @SerializedName("message")
    val message: SentryMessage,
    @SerializedName("culprit")
    val culprit: String?,
    @SerializedName("user")
    val user: SentryUser,
    @SerializedName("level")
    val level: String = SentryEventLevel.FATAL.value,
    @SerializedName("tags")
    val tags: JsonObject,
    @SerializedName("exception")
    val exception: SentryException
) {
    constructor(
        message: String?,
        userId: String?,
        tags: JsonObject,
        throwable: Throwable
    ) : this(
        message = SentryMessage(message),
        culprit = message,
        user = SentryUser(userId),
        tags = tags,
        exception = SentryException(
            listOf(
                SentryExceptionValue(
                    type = throwable.javaClass.simpleName,
                    value = throwable.message,
                    module = throwable.javaClass.getPackage()?.name,
                    stacktrace = SentryStackTrace.of(throwable)
                )
            )
        )
    )

    companion object {
        // Locale.US keeps the digits ASCII whatever the device locale is. A new formatter on each
        // read, since SimpleDateFormat is not thread-safe.
        private val dateFormat: SimpleDateFormat
            get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
                // GMT keeps the timestamp independent of the device's time zone.
                timeZone = TimeZone.getTimeZone("GMT")
            }
    }
}
