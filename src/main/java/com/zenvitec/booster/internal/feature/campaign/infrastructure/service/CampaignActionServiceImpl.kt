/*
 * Service that sends a campaign action for a user to a given URL and turns the page response into
 * domain campaign details. flatMap is used because the DTO converts into a Single, so the
 * conversion itself can fail the returned result.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject

internal class CampaignActionServiceImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
) : CampaignActionService {
    override fun participate(
        url: String,
        userId: String,
    ): Single<CampaignDetails> {
        return buzzBoosterApi
            .sendCampaignAction(url, userId)
            .flatMap(::toCampaignDetailsSingle)
    }

    private fun toCampaignDetailsSingle(response: CampaignPageResponseDto): SingleSource<out CampaignDetails> {
        return response.toSingleModel()
    }
}
