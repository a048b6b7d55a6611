/*
 * Holds a FetchCampaigns provider and a user id provider. get resolves both in that order and
 * builds a fresh CampaignListViewModelFactory through newInstance, while create only forwards to
 * the constructor and resolves nothing.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation;

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Pairs the FetchCampaigns use case with the user id to build the list view-model factory.
 */
public final class CampaignListViewModelFactory_Factory implements Factory<CampaignListViewModelFactory> {
  private final Provider<FetchCampaigns> fetchCampaignsProvider;

  /**
   * Any String provider fits this type, so nothing here checks that the value is really a user id;
   * get forwards it unchanged.
   */
  private final Provider<String> userIdProvider;

  public CampaignListViewModelFactory_Factory(Provider<FetchCampaigns> fetchCampaignsProvider,
      Provider<String> userIdProvider) {
    this.fetchCampaignsProvider = fetchCampaignsProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public CampaignListViewModelFactory get() {
    return newInstance(fetchCampaignsProvider.get(), userIdProvider.get());
  }

  public static CampaignListViewModelFactory_Factory create(
      Provider<FetchCampaigns> fetchCampaignsProvider, Provider<String> userIdProvider) {
    return new CampaignListViewModelFactory_Factory(fetchCampaignsProvider, userIdProvider);
  }

  /**
   * The user id is the second argument.
   */
  public static CampaignListViewModelFactory newInstance(FetchCampaigns fetchCampaigns, String userId) {
    return new CampaignListViewModelFactory(fetchCampaigns, userId);
  }
}
