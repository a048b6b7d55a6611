/*
 * Dagger factory for UpdateCampaignPageState: get() takes a CampaignRepository from its provider
 * and constructs the use case via newInstance; create wraps the provider for component code.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import dagger.internal.Factory;

public final class UpdateCampaignPageState_Factory implements Factory<UpdateCampaignPageState> {
  private final javax.inject.Provider<CampaignRepository> repositoryProvider;

  public UpdateCampaignPageState_Factory(javax.inject.Provider<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateCampaignPageState get() {
    // The repository comes from the provider each time, so this factory does not decide whether
    // fetch and update use cases share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateCampaignPageState_Factory create(
      javax.inject.Provider<CampaignRepository> repositoryProvider) {
    return new UpdateCampaignPageState_Factory(repositoryProvider);
  }

  public static UpdateCampaignPageState newInstance(CampaignRepository repository) {
    return new UpdateCampaignPageState(repository);
  }
}
