/*
 * Groups a campaign's id, type, optional toolbar and colour assets.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class CampaignDetails(
    val id: String,
    val type: CampaignType,
    val toolbar: ToolbarComponent?,
    val assets: CampaignAssets,
)
