/*
 * Campaign component pairing left and right text with an optional image and a color.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class BoxedInformationComponent(
    val leftText: String,
    val imageUrl: String?,
    val rightText: String,
    val color: String,
) : CampaignComponent
