/*
 * Produces CampaignNavigator instances by combining the campaign-fetching use case, the
 * config-fetching use case and a user id. The providers stay unresolved in fields until get runs.
 * get then delegates to newInstance, which constructs a new navigator each time, so two get calls
 * never return the same object.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation;

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CampaignNavigator from two use cases and the user id, resolving all three on every get call.
 */
public final class CampaignNavigator_Factory implements Factory<CampaignNavigator> {
  private final Provider<FetchCampaigns> fetchCampaignsProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  /**
   * Plain String provider that carries the user id; nothing in this class validates it, so an
   * empty or null id goes straight through to the navigator's constructor.
   */
  private final Provider<String> userIdProvider;

  public CampaignNavigator_Factory(Provider<FetchCampaigns> fetchCampaignsProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<String> userIdProvider) {
    this.fetchCampaignsProvider = fetchCampaignsProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public CampaignNavigator get() {
    // Providers are queried in argument order: campaigns first, then config, then the user id.
    return newInstance(fetchCampaignsProvider.get(), fetchBuzzBoosterConfigProvider.get(), userIdProvider.get());
  }

  public static CampaignNavigator_Factory create(
      Provider<FetchCampaigns> fetchCampaignsProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<String> userIdProvider) {
    return new CampaignNavigator_Factory(fetchCampaignsProvider, fetchBuzzBoosterConfigProvider, userIdProvider);
  }

  public static CampaignNavigator newInstance(FetchCampaigns fetchCampaigns,
      FetchBuzzBoosterConfig fetchBuzzBoosterConfig, String userId) {
    return new CampaignNavigator(fetchCampaigns, fetchBuzzBoosterConfig, userId);
  }
}
