package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.google.gson.annotations.SerializedName

/**
 * Like the authorization result, "result" tells whether the code passed and "message" why not.
 */
internal data class ReferralVerificationResultDto(
    @SerializedName("result")
    val verified: Boolean,
    @SerializedName("message")
    val message: String?,
) {
    fun toModel() = ReferralVerificationResult(
        verified = verified,
        message = message,
    )
}
