/*
 * Creates RemoteCampaignViewSourceDataSource from the network API and a String app key. The
 * constructor and create store both providers untouched, and they are resolved only when get runs;
 * newInstance then passes the values on in the order api, key.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

public final class RemoteCampaignViewSourceDataSource_Factory implements Factory<RemoteCampaignViewSourceDataSource> {
  /**
   * Source of the BuzzBoosterApi handed to each new data source; it is queried once per get call.
   */
  private final javax.inject.Provider<BuzzBoosterApi> apiProvider;

  /**
   * The app key, supplied by the @AppKey binding.
   */
  private final javax.inject.Provider<String> appKeyProvider;

  public RemoteCampaignViewSourceDataSource_Factory(
      javax.inject.Provider<BuzzBoosterApi> apiProvider,
      javax.inject.Provider<String> appKeyProvider) {
    this.apiProvider = apiProvider;
    this.appKeyProvider = appKeyProvider;
  }

  @Override
  public RemoteCampaignViewSourceDataSource get() {
    // Java evaluates arguments left to right, so the API is resolved before the app key on every
    // call.
    return newInstance(apiProvider.get(), appKeyProvider.get());
  }

  public static RemoteCampaignViewSourceDataSource_Factory create(
      javax.inject.Provider<BuzzBoosterApi> apiProvider,
      javax.inject.Provider<String> appKeyProvider) {
    return new RemoteCampaignViewSourceDataSource_Factory(apiProvider, appKeyProvider);
  }

  /**
   * The key is a plain String, so the compiler cannot tell it apart from any other String, and a
   * caller must take care to pass the app key here and not some other id.
   */
  public static RemoteCampaignViewSourceDataSource newInstance(BuzzBoosterApi api,
                                                               String appKey) {
    return new RemoteCampaignViewSourceDataSource(api, appKey);
  }
}
