/*
 * Dagger factory for CampaignActionServiceImpl: get() reads a BuzzBoosterApi from its provider and
 * constructs the service through newInstance, and create wraps the provider for component code.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

public final class CampaignActionServiceImpl_Factory implements Factory<CampaignActionServiceImpl> {
  private final javax.inject.Provider<BuzzBoosterApi> apiProvider;

  public CampaignActionServiceImpl_Factory(javax.inject.Provider<BuzzBoosterApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CampaignActionServiceImpl get() {
    // No instance is kept, so every call yields a new service over whatever api the provider
    // returns.
    return newInstance(apiProvider.get());
  }

  public static CampaignActionServiceImpl_Factory create(javax.inject.Provider<BuzzBoosterApi> apiProvider) {
    return new CampaignActionServiceImpl_Factory(apiProvider);
  }

  public static CampaignActionServiceImpl newInstance(BuzzBoosterApi api) {
    return new CampaignActionServiceImpl(api);
  }
}
