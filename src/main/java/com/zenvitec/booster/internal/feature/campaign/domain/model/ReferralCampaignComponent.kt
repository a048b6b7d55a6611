/*
 * Referral campaign data; rewardMessage may be null, and the type is not a CampaignComponent.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class ReferralCampaignComponent(
    val campaignInfo: CampaignInfo,
    val campaignReferral: CampaignReferral,
    val notice: Notice,
    val rewardMessage: CampaignRewardMessage?,
)
