/*
 * The message part of a Sentry event; a null message is omitted by Gson's defaults.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

internal data class SentryMessage(
    @SerializedName("message")
    val message: String?,
)
