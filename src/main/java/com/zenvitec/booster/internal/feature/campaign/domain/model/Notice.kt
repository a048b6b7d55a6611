package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * Notice lines in the order the server sent them.
 */
data class Notice(
    val items: List<String>,
) : CampaignComponent
