/*
 * Passes a campaign id straight to CampaignRepository.fetchCampaignPageState and returns its
 * Single unchanged.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches the locally stored page state of one campaign.
 */
internal class FetchCampaignPageState @Inject constructor(
    private val campaignRepository: CampaignRepository) {
    operator fun invoke(campaignId: String): Single<CampaignPageState> {
        // The id is not checked here, so an empty or unknown id goes to the repository as given.
        return campaignRepository.fetchCampaignPageState(campaignId)
    }
}
