/*
 * Assembles CampaignViewSourceRepositoryImpl from a remote and a local data source. The factory
 * holds one provider for each, and each get call resolves the remote source first and the local
 * source second, then constructs a new repository with them in that same order. Neither provider
 * is checked for null, so a missing one fails with a NullPointerException only when get is called,
 * not when the factory is built.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignViewSourceDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignViewSourceDataSource;

import dagger.internal.Factory;

public final class CampaignViewSourceRepositoryImpl_Factory implements Factory<CampaignViewSourceRepositoryImpl> {
  private final javax.inject.Provider<RemoteCampaignViewSourceDataSource> remoteDataSourceProvider;

  private final javax.inject.Provider<LocalCampaignViewSourceDataSource> localDataSourceProvider;

  public CampaignViewSourceRepositoryImpl_Factory(
      javax.inject.Provider<RemoteCampaignViewSourceDataSource> remoteDataSourceProvider,
      javax.inject.Provider<LocalCampaignViewSourceDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CampaignViewSourceRepositoryImpl get() {
    // Arguments are evaluated left to right, so if the remote provider throws, the local provider
    // is never queried and no repository is created.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static CampaignViewSourceRepositoryImpl_Factory create(
      javax.inject.Provider<RemoteCampaignViewSourceDataSource> remoteDataSourceProvider,
      javax.inject.Provider<LocalCampaignViewSourceDataSource> localDataSourceProvider) {
    return new CampaignViewSourceRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static CampaignViewSourceRepositoryImpl newInstance(
      RemoteCampaignViewSourceDataSource remoteDataSource,
      LocalCampaignViewSourceDataSource localDataSource) {
    return new CampaignViewSourceRepositoryImpl(remoteDataSource, localDataSource);
  }
}
