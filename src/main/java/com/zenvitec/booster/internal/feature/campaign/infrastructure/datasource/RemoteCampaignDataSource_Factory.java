/*
 * Dagger factory for RemoteCampaignDataSource: get() reads the BuzzBoosterApi and the app key
 * string from their providers and passes both to the constructor via newInstance. create wraps the
 * providers for component code.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

public final class RemoteCampaignDataSource_Factory implements Factory<RemoteCampaignDataSource> {
  private final javax.inject.Provider<BuzzBoosterApi> apiProvider;

  /**
   * The app key, supplied by the @AppKey binding.
   */
  private final javax.inject.Provider<String> appKeyProvider;

  public RemoteCampaignDataSource_Factory(
      javax.inject.Provider<BuzzBoosterApi> apiProvider,
      javax.inject.Provider<String> appKeyProvider) {
    this.apiProvider = apiProvider;
    this.appKeyProvider = appKeyProvider;
  }

  @Override
  public RemoteCampaignDataSource get() {
    // A fresh data source is built on each call, and the app key is read from its provider each
    // time rather than stored here.
    return newInstance(apiProvider.get(), appKeyProvider.get());
  }

  public static RemoteCampaignDataSource_Factory create(
      javax.inject.Provider<BuzzBoosterApi> apiProvider,
      javax.inject.Provider<String> appKeyProvider) {
    return new RemoteCampaignDataSource_Factory(apiProvider, appKeyProvider);
  }

  public static RemoteCampaignDataSource newInstance(BuzzBoosterApi api, String appKey) {
    return new RemoteCampaignDataSource(api, appKey);
  }
}
