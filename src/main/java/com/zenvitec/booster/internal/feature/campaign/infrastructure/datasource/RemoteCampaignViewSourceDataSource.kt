/*
 * Fetches the campaign button view data for a user from the remote API with the injected app key
 * and maps the response into the domain model.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignFabViewSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.toModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single
import javax.inject.Inject

internal class RemoteCampaignViewSourceDataSource @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String) {

    /**
     * A failed API call passes its error through unchanged; only a successful response reaches
     * toModel.
     */
    fun fetchFabViewSource(userId: String): Single<CampaignFabViewSource> {
        return buzzBoosterApi.fetchFabViewSource(appKey, userId)
            .map {
                it.toModel()
            }
    }
}
