/*
 * Builds FetchCampaigns objects by keeping a CampaignRepository provider and resolving it each
 * time get runs. Every get call therefore yields a new use case wired to whatever repository the
 * provider returns at that moment.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import dagger.internal.Factory;

public final class FetchCampaigns_Factory implements Factory<FetchCampaigns> {
  private final javax.inject.Provider<CampaignRepository> repositoryProvider;

  public FetchCampaigns_Factory(javax.inject.Provider<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCampaigns get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchCampaigns_Factory create(
      javax.inject.Provider<CampaignRepository> repositoryProvider) {
    return new FetchCampaigns_Factory(repositoryProvider);
  }

  /**
   * Constructs the use case from a repository that is already in hand, skipping the provider; get
   * delegates here, so both paths share one construction step.
   */
  public static FetchCampaigns newInstance(CampaignRepository repository) {
    return new FetchCampaigns(repository);
  }
}
