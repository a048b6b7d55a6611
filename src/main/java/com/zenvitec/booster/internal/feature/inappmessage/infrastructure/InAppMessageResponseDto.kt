/*
 * Holds the top-level in-app message response as parsed by Gson: a type string and the list of
 * items.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.google.gson.annotations.SerializedName

data class InAppMessageResponseDto(
    @SerializedName("type") val type: String,
    @SerializedName("items") val items: List<InAppMessageItemResponseDto>,
)
