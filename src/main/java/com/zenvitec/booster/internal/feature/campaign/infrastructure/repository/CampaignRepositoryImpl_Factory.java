/*
 * Dagger factory for CampaignRepositoryImpl: get() takes a RemoteCampaignDataSource and a
 * LocalCampaignDataSource from their providers and constructs the repository via newInstance,
 * remote first. create wraps both providers for component code. newInstance lets callers build the
 * repository directly from ready data sources.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource;

import dagger.internal.Factory;

public final class CampaignRepositoryImpl_Factory implements Factory<CampaignRepositoryImpl> {
  private final javax.inject.Provider<RemoteCampaignDataSource> remoteDataSourceProvider;

  private final javax.inject.Provider<LocalCampaignDataSource> localDataSourceProvider;

  public CampaignRepositoryImpl_Factory(
      javax.inject.Provider<RemoteCampaignDataSource> remoteDataSourceProvider,
      javax.inject.Provider<LocalCampaignDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CampaignRepositoryImpl get() {
    // Each call builds a new repository. Whether both data sources are shared between repositories
    // depends on the providers passed in, not on this class.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static CampaignRepositoryImpl_Factory create(
      javax.inject.Provider<RemoteCampaignDataSource> remoteDataSourceProvider,
      javax.inject.Provider<LocalCampaignDataSource> localDataSourceProvider) {
    return new CampaignRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static CampaignRepositoryImpl newInstance(
      RemoteCampaignDataSource remoteDataSource,
      LocalCampaignDataSource localDataSource) {
    // Argument order must match the CampaignRepositoryImpl constructor, remote source first, then
    // local.
    return new CampaignRepositoryImpl(remoteDataSource, localDataSource);
  }
}
