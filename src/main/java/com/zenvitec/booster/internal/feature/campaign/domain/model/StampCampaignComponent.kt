/*
 * Describes a stamp campaign: optional info, images and notice, a mission list with a column
 * count, and a list of further components.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class StampCampaignComponent(
    val campaignInfo: CampaignInfo?,
    val mainImageUrl: String?,
    val subImageUrl: String?,
    val missions: List<Mission>,
    val columnCount: Int,
    val notice: Notice?,
    val components: List<Component>,
) : CampaignComponent {
    data class Mission(val id: Int, val name: String, val iconUrl: String)
}
