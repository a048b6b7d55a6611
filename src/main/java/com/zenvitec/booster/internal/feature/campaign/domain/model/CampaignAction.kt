/*
 * Campaign component for an action: text, target URL, status message, color, enable and visibility
 * flags.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class CampaignAction(
    val text: String,
    val enable: Boolean,
    val actionUrl: String,
    val statusMessage: String,
    val visibility: Boolean,
    val color: String,
) : CampaignComponent
