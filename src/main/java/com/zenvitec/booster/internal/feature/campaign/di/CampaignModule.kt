/*
 * Dagger module that tells the component which concrete class to inject for each campaign
 * abstraction: the remote data source, the two repository implementations and the action service
 * implementation. @Binds methods have no body; Dagger creates each implementation through its own
 * injectable constructor and hands it out wherever the interface is requested. As a result, every
 * consumer of CampaignDataSource in this graph reads through RemoteCampaignDataSource.
 */
package com.zenvitec.booster.internal.feature.campaign.di

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignViewSourceRepository
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.CampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignViewSourceRepositoryImpl
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class CampaignModule {
    @Binds
    abstract fun bindsRemoteCampaignDataSource(remoteDataSource: RemoteCampaignDataSource): CampaignDataSource

    @Binds
    abstract fun bindsCampaignRepository(campaignRepository: CampaignRepositoryImpl): CampaignRepository

    @Binds
    abstract fun bindsCampaignViewSourceRepository(repositoryImpl: CampaignViewSourceRepositoryImpl): CampaignViewSourceRepository

    @Binds
    abstract fun bindsCampaignActionService(campaignActionServiceImpl: CampaignActionServiceImpl): CampaignActionService
}
