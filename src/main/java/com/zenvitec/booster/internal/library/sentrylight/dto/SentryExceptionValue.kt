/*
 * One exception entry of a Sentry event, with Gson field names. Type and stacktrace are non-null,
 * while value and module may be null, and by default Gson leaves null fields out.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

internal data class SentryExceptionValue(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String?,
    @SerializedName("module")
    val module: String?,
    @SerializedName("stacktrace")
    val stacktrace: SentryStackTrace,
)
