/*
 * Dagger factory for FetchCampaignPageState: get() takes a CampaignRepository from its provider
 * and constructs the use case via newInstance; create wraps the provider for component code.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import dagger.internal.Factory;

public final class FetchCampaignPageState_Factory implements Factory<FetchCampaignPageState> {
  private final javax.inject.Provider<CampaignRepository> repositoryProvider;

  public FetchCampaignPageState_Factory(javax.inject.Provider<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCampaignPageState get() {
    // Each call yields a new use case; whether the repository is shared depends on the provider
    // passed to create.
    return newInstance(repositoryProvider.get());
  }

  public static FetchCampaignPageState_Factory create(
      javax.inject.Provider<CampaignRepository> repositoryProvider) {
    return new FetchCampaignPageState_Factory(repositoryProvider);
  }

  public static FetchCampaignPageState newInstance(CampaignRepository repository) {
    return new FetchCampaignPageState(repository);
  }
}
