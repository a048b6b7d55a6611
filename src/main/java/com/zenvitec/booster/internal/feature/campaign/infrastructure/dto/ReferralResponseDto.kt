/*
 * Reads two URL strings from the "input_url" and "validate_url" keys and maps them into the domain
 * Referral.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.removeFirstCharacter
import com.google.gson.annotations.SerializedName

internal data class ReferralResponseDto(
    @SerializedName("input_url")
    val verificationUrl: String,
    @SerializedName("validate_url")
    val authorizationUrl: String,
) {
    /**
     * Both URLs pass through the same removeFirstCharacter extension before Referral is built, so
     * the model never holds the raw JSON strings.
     */
    fun toModel() = Referral(
        verificationUrl = verificationUrl.removeFirstCharacter(),
        authorizationUrl = authorizationUrl.removeFirstCharacter()
    )
}
