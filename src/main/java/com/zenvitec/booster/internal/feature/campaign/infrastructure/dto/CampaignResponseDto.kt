/*
 * Gson target for a campaign JSON object with id, label, name and icon strings, whose nested
 * "page" object is parsed into a CampaignPageResponseDto.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal data class CampaignResponseDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("page")
    val campaignPageResponseDto: CampaignPageResponseDto,
)
