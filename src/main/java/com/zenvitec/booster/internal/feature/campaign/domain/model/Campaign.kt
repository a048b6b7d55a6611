/*
 * Campaign with its id, label, name, icon URL and details.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class Campaign(
    val id: String,
    val label: String,
    val name: String,
    val iconUrl: String,
    val details: CampaignDetails,
)
