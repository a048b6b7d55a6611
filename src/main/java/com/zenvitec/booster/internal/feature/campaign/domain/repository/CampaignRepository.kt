/*
 * Contract for loading one or all of a user's campaigns as Singles, and for reading and storing a
 * per-campaign page state that is keyed by campaign id alone.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.repository

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import io.reactivex.Single

internal interface CampaignRepository {
    fun fetchCampaign(userId: String, campaignId: String): Single<Campaign>
    fun fetchCampaigns(userId: String): Single<List<Campaign>>

    fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState>
    /**
     * Returns nothing, so a caller gets no completion or error signal from the write.
     */
    fun updateCampaignPageState(campaignPageState: CampaignPageState)
}
