package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * Empty space; height is in dp.
 */
data class BlankComponent(
    val height: Int,
) : CampaignComponent
