package com.zenvitec.booster.internal.feature.campaign.presentation;

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Pairs the FetchCampaigns use case with a String dependency to build the list view-model factory.
 */
public final class CampaignListViewModelFactory_Factory implements Factory<CampaignListViewModelFactory> {
  private final Provider<FetchCampaigns> fetchCampaignsProvider;

  private final Provider<String> stringProvider;

  public CampaignListViewModelFactory_Factory(Provider<FetchCampaigns> fetchCampaignsProvider,
      Provider<String> stringProvider) {
    this.fetchCampaignsProvider = fetchCampaignsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CampaignListViewModelFactory get() {
    // Each call resolves both providers and returns a new factory object.
    return newInstance(fetchCampaignsProvider.get(), stringProvider.get());
  }

  public static CampaignListViewModelFactory_Factory create(
      Provider<FetchCampaigns> fetchCampaignsProvider, Provider<String> stringProvider) {
    return new CampaignListViewModelFactory_Factory(fetchCampaignsProvider, stringProvider);
  }

  /**
   * The String is the second argument, and the binding behind stringProvider sets its meaning.
   */
  public static CampaignListViewModelFactory newInstance(FetchCampaigns fetchCampaigns, String str) {
    return new CampaignListViewModelFactory(fetchCampaigns, str);
  }
}
