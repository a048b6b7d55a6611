/*
 * Request body holding a push token; Gson writes it under the JSON key token.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure

import com.google.gson.annotations.SerializedName

internal data class FCMTokenDto(
    @SerializedName("token")
    val token: String,
)
