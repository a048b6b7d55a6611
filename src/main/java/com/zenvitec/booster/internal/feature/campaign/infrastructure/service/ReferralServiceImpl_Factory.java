/*
 * Builds ReferralServiceImpl objects for the dependency graph from a BuzzBoosterApi provider. get
 * asks the provider for an API and passes it to newInstance, which calls the constructor, so every
 * get returns a new service object.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

public final class ReferralServiceImpl_Factory implements Factory<ReferralServiceImpl> {
  private final javax.inject.Provider<BuzzBoosterApi> apiProvider;

  public ReferralServiceImpl_Factory(javax.inject.Provider<BuzzBoosterApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReferralServiceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static ReferralServiceImpl_Factory create(javax.inject.Provider<BuzzBoosterApi> apiProvider) {
    return new ReferralServiceImpl_Factory(apiProvider);
  }

  public static ReferralServiceImpl newInstance(BuzzBoosterApi api) {
    return new ReferralServiceImpl(api);
  }
}
