/*
 * Contract for a campaign source that delivers either one campaign by id or a user's full list,
 * each as a Single.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import io.reactivex.Single

internal interface CampaignDataSource {
    fun fetchCampaign(userId: String, campaignId: String): Single<Campaign>
    fun fetchCampaigns(userId: String): Single<List<Campaign>>
}
