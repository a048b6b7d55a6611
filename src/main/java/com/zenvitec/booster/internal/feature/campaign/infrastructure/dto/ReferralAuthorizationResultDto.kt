/*
 * Carries a parsed referral authorization response and converts it into the domain
 * ReferralAuthorizationResult through toModel.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.google.gson.annotations.SerializedName

internal data class ReferralAuthorizationResultDto (
    @SerializedName("result")
    val authorized: Boolean,
    @SerializedName("message")
    val errorMessage: String?,
    @SerializedName("reward_message")
    val rewardMessage: CampaignPageResponseDto.CampaignRewardMessageResponseDto?,
) {
    /**
     * Copies authorized and errorMessage as they are; the reward message is converted through its
     * own toModel only when present, otherwise it stays null.
     */
    fun toModel() = ReferralAuthorizationResult(
        authorized = authorized,
        errorMessage = errorMessage,
        rewardMessage = rewardMessage?.toModel()
    )
}
