package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * imageUrl may be null (the bundled icon is shown); rewardMessage is present only right after
 * an attendance that earned a reward.
 */
data class AttendanceCampaignComponent(
    val campaignInfo: CampaignInfo,
    val imageUrl: String?,
    val action: CampaignAction,
    val calendar: Calendar,
    val notice: Notice,
    val rewardMessage: CampaignRewardMessage?,
)
