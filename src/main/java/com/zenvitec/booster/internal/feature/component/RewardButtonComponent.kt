/*
 * Holds the label text, badge amount, badge color string and icon resource that RewardButton
 * renders.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

data class RewardButtonComponent(
    val text: String,
    val amount: String,
    val color: String,
    val imageId: Int
): CampaignComponent
