/*
 * Repository for the campaign FAB view source that prefers the remote value and keeps a local copy
 * for later use. Each successful remote fetch is saved locally, and that saved copy is what the
 * fallback returns after a later remote failure.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignFabViewSource
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignViewSourceRepository
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignViewSourceDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignViewSourceDataSource
import io.reactivex.Single
import javax.inject.Inject

internal class CampaignViewSourceRepositoryImpl @Inject constructor(
    private val remoteCampaignViewSourceDataSource: RemoteCampaignViewSourceDataSource,
    private val localCampaignViewSourceDataSource: LocalCampaignViewSourceDataSource,
) : CampaignViewSourceRepository {

    /**
     * The remote answer is saved locally and returned. Only when the remote fetch fails is the
     * locally saved one read instead.
     */
    override fun fetchFabViewSource(userId: String): Single<CampaignFabViewSource> {
        // The local Single is built when this chain is assembled, but it is subscribed to only
        // after an error upstream. That error can come from the remote call or from the local save
        // in doOnSuccess. If the local read also fails, its error reaches the caller.
        return remoteCampaignViewSourceDataSource
            .fetchFabViewSource(userId)
            .doOnSuccess {
                saveFabViewSourceLocally(it)
            }.onErrorResumeNext(
                localCampaignViewSourceDataSource.fetchFabViewSource()
            )
    }

    private fun saveFabViewSourceLocally(fabViewSource: CampaignFabViewSource) {
        localCampaignViewSourceDataSource.saveFabViewSource(fabViewSource)
    }
}
