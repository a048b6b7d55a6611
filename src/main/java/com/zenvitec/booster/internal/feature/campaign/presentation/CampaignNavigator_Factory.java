package com.zenvitec.booster.internal.feature.campaign.presentation;

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CampaignNavigator from two use cases and a String, resolving all three on every get call.
 */
public final class CampaignNavigator_Factory implements Factory<CampaignNavigator> {
  private final Provider<FetchCampaigns> fetchCampaignsProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  private final Provider<String> stringProvider;

  public CampaignNavigator_Factory(Provider<FetchCampaigns> fetchCampaignsProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<String> stringProvider) {
    this.fetchCampaignsProvider = fetchCampaignsProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CampaignNavigator get() {
    // Providers are queried in argument order: campaigns first, then config, then the string.
    return newInstance(fetchCampaignsProvider.get(), fetchBuzzBoosterConfigProvider.get(), stringProvider.get());
  }

  public static CampaignNavigator_Factory create(
      Provider<FetchCampaigns> fetchCampaignsProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<String> stringProvider) {
    return new CampaignNavigator_Factory(fetchCampaignsProvider, fetchBuzzBoosterConfigProvider, stringProvider);
  }

  /**
   * Parameter order mirrors the CampaignNavigator constructor. Each parameter has a distinct type,
   * so a mismatch fails to compile.
   */
  public static CampaignNavigator newInstance(FetchCampaigns fetchCampaigns,
      FetchBuzzBoosterConfig fetchBuzzBoosterConfig, String str) {
    return new CampaignNavigator(fetchCampaigns, fetchBuzzBoosterConfig, str);
  }
}
