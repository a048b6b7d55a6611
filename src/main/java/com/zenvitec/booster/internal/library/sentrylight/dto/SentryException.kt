/*
 * Wraps the exception values that are serialized under the event's "exception" key.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

internal data class SentryException(
    @SerializedName("values")
    val values: List<SentryExceptionValue>
)
