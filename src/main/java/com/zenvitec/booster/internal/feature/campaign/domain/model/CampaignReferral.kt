/*
 * Carries a referral code with its copy-button texts, a navigation flag and its blocking message,
 * plus a registered count and a nullable earned-point count.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class CampaignReferral(
    val code: String,
    val codeDescription: String,
    val copyButtonText: String,
    val copyButtonGuideText: String,
    val navigateEnable: Boolean,
    val referralMessage: String,
    val blockNavigationMessage: String,
    val referral: Referral,
    val currentRegistered: Int,
    val currentEarnedPoint: Int?,
) : CampaignComponent
