package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * errorMessage explains a refusal; rewardMessage comes with an authorized code.
 */
data class ReferralAuthorizationResult(
    val authorized: Boolean,
    val errorMessage: String?,
    val rewardMessage: CampaignRewardMessage?,
)
