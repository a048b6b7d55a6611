/*
 * Opt-in marketing data with an image, an action and an optional notice; unlike page pieces, it is
 * not a CampaignComponent.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class OptInMarketingCampaignComponent(
    val imageUrl: String,
    val action: CampaignAction,
    val notice: Notice?,
)
