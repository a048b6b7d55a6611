/*
 * Builds Campaign models from campaign response DTOs. toSingleModel waits for the nested page
 * response's own Single of CampaignDetails and then adds the campaign's id, label, name and icon,
 * while the fab view source is copied field for field.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignFabViewSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignFabViewSourceResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto

import io.reactivex.Single

private fun CampaignResponseDto.toCampaign(
    details: CampaignDetails
): Campaign = Campaign(
    id = id,
    label = label,
    name = name,
    iconUrl = icon,
    details = details,
)

internal fun CampaignFabViewSourceResponseDto.toModel(): CampaignFabViewSource =
    CampaignFabViewSource(
        iconUrl = icon,
        tooltipMessage = tooltipMessage,
        color = color
    )

/**
 * The map step runs only after the page Single succeeds; an error from it passes through, and no
 * Campaign is built.
 */
internal fun CampaignResponseDto.toSingleModel(): Single<Campaign> = campaignPageResponseDto
    .toSingleModel().map { details ->
        this.toCampaign(
            details = details
        )
    }
