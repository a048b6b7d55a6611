/*
 * Bundles title, description, button text and colour as a dialog component.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class CampaignRewardMessage(
    val title: String,
    val description: String,
    val buttonText: String,
    val color: String,
) : DialogComponent
