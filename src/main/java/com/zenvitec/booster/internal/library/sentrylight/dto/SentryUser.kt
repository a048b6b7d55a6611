/*
 * The user part of a Sentry event; the Kotlin userId property goes out under the JSON key id.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

internal data class SentryUser(
    @SerializedName("id")
    val userId: String?,
)
