/*
 * Formats and parses dates with SimpleDateFormat, building a new formatter on every call so no
 * formatter is shared between threads. The time-based patterns use UTC, the date-only check uses
 * GMT, and each pattern fixes its locale.
 */
package com.zenvitec.booster.internal.library.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Treats the receiver as epoch milliseconds and writes ISO-8601 with a literal Z. For example, 0
 * becomes 1970-01-01T00:00:00.000Z.
 */
internal fun Long.formattedString(): String {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}

internal fun String.isDateFormat() : Boolean {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    format.timeZone = TimeZone.getTimeZone("GMT")
    return try {
        // The formatter is lenient by default and only needs a leading yyyy-MM-dd to parse. Text
        // after the date does not make this false.
        format.parse(this) != null
    } catch (e: ParseException) {
        false
    }
}

internal fun String.toDateWithoutTimezone(): Date {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.parse(this) ?: Date()
}

internal fun Date.toKoKRRepresentation(): String {
    val format = SimpleDateFormat("yyyy'년' MM'월' dd'일'", Locale.KOREA)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}
