package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * Where a typed referral code is verified and then authorized.
 */
data class Referral(
    val verificationUrl: String,
    val authorizationUrl: String,
)
