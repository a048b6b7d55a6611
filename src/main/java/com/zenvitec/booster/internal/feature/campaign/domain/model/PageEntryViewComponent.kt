package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A card leading to another campaign, a deep link or a page destination.
 */
data class PageEntryViewComponent(
    val iconUrl: String,
    val title: String,
    val label: String,
    val campaignId: String,
    val deepLink: String,
    val destination: String,
) : CampaignComponent
