/*
 * Repository that gets campaigns from the remote source and keeps campaign page states in local
 * storage. A successful list fetch also passes the list to local storage so page states can be
 * updated, while a single-campaign fetch goes only to the remote source. Page-state reads turn a
 * nullable local lookup into a Single that fails when nothing is stored.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject

internal class CampaignRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteCampaignDataSource,
    private val localDataSource: LocalCampaignDataSource,
) : CampaignRepository {
    override fun fetchCampaigns(
        userId: String,
    ): Single<List<Campaign>> {
        // doOnSuccess writes to local storage before the list reaches the subscriber, and a remote
        // error skips the write.
        return remoteDataSource
            .fetchCampaigns(userId)
            .doOnSuccess(::updateLocalPageStates)
    }

    private fun updateLocalPageStates(campaigns: List<Campaign>) {
        localDataSource.updateCampaignPageState(campaigns)
    }

    override fun fetchCampaign(userId: String, campaignId: String): Single<Campaign> =
        remoteDataSource.fetchCampaign(userId, campaignId)

    override fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState> {
        // Single.create defers the local lookup until subscription, so each subscriber reads
        // whatever state is stored at that moment.
        return Single.create { emitter ->
            emitLocalPageState(campaignId, emitter)
        }
    }

    private fun emitLocalPageState(
        campaignId: String,
        emitter: SingleEmitter<CampaignPageState>
    ) {
        // A null lookup means no state is stored for this id. tryOnError does not pass the error
        // to the global RxJava handler if the emitter is already disposed.
        localDataSource.fetchCampaignPageState(campaignId)?.let {
            emitter.onSuccess(it)
        } ?: emitter.tryOnError(RuntimeException("CampaignPageState is null"))
    }

    override fun updateCampaignPageState(campaignPageState: CampaignPageState) {
        localDataSource.updateCampaignPageState(campaignPageState)
    }

}
