/*
 * Request body for publishing a gifticon; Gson writes gifticonId under the JSON key gifticon_id.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal data class PublishGifticonRequestDto(
    @SerializedName("gifticon_id")
    val gifticonId: String,
)
