package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * color is a colour string for the toast's background.
 */
data class ToastComponent(
    val text: String,
    val color: String,
) : CampaignComponent, DialogComponent
