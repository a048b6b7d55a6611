/*
 * Holds an icon URL, tooltip message and colour string as immutable values.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class CampaignFabViewSource(
    val iconUrl: String,
    val tooltipMessage: String,
    val color: String,
)
