package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * message explains why a code was not verified.
 */
data class ReferralVerificationResult(
    val verified: Boolean,
    val message: String?,
)
