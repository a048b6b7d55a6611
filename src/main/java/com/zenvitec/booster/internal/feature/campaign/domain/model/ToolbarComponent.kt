/*
 * A campaign component carrying only a single toolbar text string.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class ToolbarComponent(
    val text: String,
) : CampaignComponent
