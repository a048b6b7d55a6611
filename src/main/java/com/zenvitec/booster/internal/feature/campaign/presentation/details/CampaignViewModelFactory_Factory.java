/*
 * Builds CampaignViewModelFactory from five use cases, an action service and the user id. The
 * constructor stores seven providers in the same order as its parameters. get resolves them left
 * to right in that order and passes the values to newInstance, which always creates a new
 * CampaignViewModelFactory. create is only a static shortcut for the constructor.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignViewModelFactory_Factory implements Factory<CampaignViewModelFactory> {
  /**
   * Resolved first on every get call, ahead of the other six providers.
   */
  private final Provider<FetchCampaign> fetchCampaignProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  private final Provider<CampaignActionService> campaignActionServiceProvider;

  private final Provider<String> userIdProvider;

  /**
   * Page-state writing and reading come from two separate providers and are resolved independently
   * on each get call.
   */
  private final Provider<UpdateCampaignPageState> updateCampaignPageStateProvider;

  private final Provider<FetchCampaignPageState> fetchCampaignPageStateProvider;

  /**
   * Last of the seven, queried only after the page-state providers have succeeded.
   */
  private final Provider<FetchPointUnit> fetchPointUnitProvider;

  public CampaignViewModelFactory_Factory(Provider<FetchCampaign> fetchCampaignProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<CampaignActionService> campaignActionServiceProvider, Provider<String> userIdProvider,
      Provider<UpdateCampaignPageState> updateCampaignPageStateProvider,
      Provider<FetchCampaignPageState> fetchCampaignPageStateProvider,
      Provider<FetchPointUnit> fetchPointUnitProvider) {
    this.fetchCampaignProvider = fetchCampaignProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.campaignActionServiceProvider = campaignActionServiceProvider;
    this.userIdProvider = userIdProvider;
    this.updateCampaignPageStateProvider = updateCampaignPageStateProvider;
    this.fetchCampaignPageStateProvider = fetchCampaignPageStateProvider;
    this.fetchPointUnitProvider = fetchPointUnitProvider;
  }

  @Override
  public CampaignViewModelFactory get() {
    // The seven provider calls run in a fixed order: fetch campaign, config, action service, user
    // id, update page state, fetch page state, point unit. If one throws, the ones after it are
    // not called and no factory is built.
    return newInstance(fetchCampaignProvider.get(), fetchBuzzBoosterConfigProvider.get(), campaignActionServiceProvider.get(), userIdProvider.get(), updateCampaignPageStateProvider.get(), fetchCampaignPageStateProvider.get(), fetchPointUnitProvider.get());
  }

  /**
   * Every provider parameter has a distinct generic type, so swapping any two arguments fails to
   * compile instead of silently mis-wiring the factory.
   */
  public static CampaignViewModelFactory_Factory create(
      Provider<FetchCampaign> fetchCampaignProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<CampaignActionService> campaignActionServiceProvider,
      Provider<String> userIdProvider,
      Provider<UpdateCampaignPageState> updateCampaignPageStateProvider,
      Provider<FetchCampaignPageState> fetchCampaignPageStateProvider,
      Provider<FetchPointUnit> fetchPointUnitProvider) {
    return new CampaignViewModelFactory_Factory(fetchCampaignProvider, fetchBuzzBoosterConfigProvider, campaignActionServiceProvider, userIdProvider, updateCampaignPageStateProvider, fetchCampaignPageStateProvider, fetchPointUnitProvider);
  }

  /**
   * The fourth parameter receives the user id. It is the only String here, so the type checks its
   * position but not its meaning.
   */
  public static CampaignViewModelFactory newInstance(FetchCampaign fetchCampaign,
      FetchBuzzBoosterConfig fetchBuzzBoosterConfig, CampaignActionService campaignActionService,
      String userId, UpdateCampaignPageState updateCampaignPageState,
      FetchCampaignPageState fetchCampaignPageState, FetchPointUnit fetchPointUnit) {
    return new CampaignViewModelFactory(fetchCampaign, fetchBuzzBoosterConfig, campaignActionService, userId, updateCampaignPageState, fetchCampaignPageState, fetchPointUnit);
  }
}
