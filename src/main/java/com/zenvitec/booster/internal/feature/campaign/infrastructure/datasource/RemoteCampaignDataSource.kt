/*
 * Loads campaigns from the remote API with the injected app key and converts each response through
 * a mapper that itself returns a Single, so conversion can fail.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.toSingleModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

internal class RemoteCampaignDataSource @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) : CampaignDataSource {

    override fun fetchCampaign(userId: String, campaignId: String): Single<Campaign> {
        return buzzBoosterApi.fetchCampaign(appKey, campaignId, userId)
            .flatMap { it.toSingleModel() }
    }

    /**
     * Each item is converted separately and gathered with toList; any failed conversion fails the
     * whole list, and flatMapSingle need not keep item order.
     */
    override fun fetchCampaigns(userId: String): Single<List<Campaign>> {
        return buzzBoosterApi.fetchCampaigns(appKey, userId)
            .flatMap { items ->
                Observable.fromIterable(items)
                    .flatMapSingle { it.toSingleModel() }
                    .toList()
            }
    }
}
