/*
 * Use case that loads every campaign for a user; it adds nothing to the repository call, so errors
 * and emission timing come from the repository alone.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches campaigns.
 */
internal class FetchCampaigns @Inject constructor(
    private val campaignRepository: CampaignRepository) {
    operator fun invoke(userId: String): Single<List<Campaign>> {
        return campaignRepository.fetchCampaigns(userId)
    }
}
