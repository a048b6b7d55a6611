/*
 * Holds the icon, tooltip text and color that Gson reads from the "icon", "tool_tip" and "color"
 * keys of one JSON object.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal data class CampaignFabViewSourceResponseDto(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("tool_tip")
    val tooltipMessage: String,
    @SerializedName("color")
    val color: String
)
