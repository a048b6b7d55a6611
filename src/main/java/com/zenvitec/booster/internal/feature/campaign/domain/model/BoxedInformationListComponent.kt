/*
 * A titled list of BoxedInformationComponent items, placed on a campaign page as one piece.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class BoxedInformationListComponent(
    val title: String,
    val items: List<BoxedInformationComponent>,
) : CampaignComponent
