/*
 * Dagger factory for the FetchCampaign use case: get() takes a CampaignRepository from its
 * provider and constructs the use case through newInstance, while create wraps a provider for
 * component code.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import dagger.internal.Factory;

/**
 * Builds a FetchCampaign from its repository provider; scoping is left to the caller.
 */
public final class FetchCampaign_Factory implements Factory<FetchCampaign> {
  private final javax.inject.Provider<CampaignRepository> repositoryProvider;

  public FetchCampaign_Factory(javax.inject.Provider<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCampaign get() {
    // Each call yields a new use case; the repository provider decides whether the repository
    // itself is shared.
    return newInstance(repositoryProvider.get());
  }

  public static FetchCampaign_Factory create(
      javax.inject.Provider<CampaignRepository> repositoryProvider) {
    return new FetchCampaign_Factory(repositoryProvider);
  }

  public static FetchCampaign newInstance(CampaignRepository repository) {
    return new FetchCampaign(repository);
  }
}
