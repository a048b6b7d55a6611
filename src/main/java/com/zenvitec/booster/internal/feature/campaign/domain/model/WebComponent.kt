package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * width and height are "100%" or a whole number of dp.
 */
data class WebComponent(
    val url: String,
    val width: String,
    val height: String,
) : CampaignComponent
