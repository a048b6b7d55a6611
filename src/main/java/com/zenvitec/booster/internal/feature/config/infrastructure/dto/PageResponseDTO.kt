package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * One item of the config's "entries": destination_type is "campaign" or "deeplink", and
 * destination is the campaign id or the URL.
 */
internal data class PageResponseDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("destination_type")
    val destinationType: String,
    @SerializedName("destination")
    val destination: String,
)
