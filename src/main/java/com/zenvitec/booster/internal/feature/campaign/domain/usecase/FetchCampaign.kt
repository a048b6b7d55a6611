/*
 * Use case that loads one campaign for a user by handing the call straight to the repository.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.user.di.UserScope
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches campaign.
 */
@UserScope
internal class FetchCampaign @Inject constructor(
    private val campaignRepository: CampaignRepository) {
    /**
     * Takes campaignId before userId, while the repository takes userId first, so the arguments
     * are reordered here to reach the matching parameters.
     */
    operator fun invoke(campaignId: String, userId: String): Single<Campaign> {
        return campaignRepository.fetchCampaign(userId, campaignId)
    }
}
