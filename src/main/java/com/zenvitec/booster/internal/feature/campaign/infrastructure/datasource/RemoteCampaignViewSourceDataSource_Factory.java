package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

public final class RemoteCampaignViewSourceDataSource_Factory implements Factory<RemoteCampaignViewSourceDataSource> {
  private final javax.inject.Provider<BuzzBoosterApi> apiProvider;

  /**
   * This String is matched only by type here, so its meaning comes from the binding that supplies
   * it.
   */
  private final javax.inject.Provider<String> stringProvider;

  public RemoteCampaignViewSourceDataSource_Factory(
      javax.inject.Provider<BuzzBoosterApi> apiProvider,
      javax.inject.Provider<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RemoteCampaignViewSourceDataSource get() {
    // Java evaluates arguments left to right, so the API is resolved before the string on every
    // call.
    return newInstance(apiProvider.get(), stringProvider.get());
  }

  public static RemoteCampaignViewSourceDataSource_Factory create(
      javax.inject.Provider<BuzzBoosterApi> apiProvider,
      javax.inject.Provider<String> stringProvider) {
    return new RemoteCampaignViewSourceDataSource_Factory(apiProvider, stringProvider);
  }

  /**
   * Constructs directly from the given values, bypassing both providers.
   */
  public static RemoteCampaignViewSourceDataSource newInstance(BuzzBoosterApi api,
                                                               String str) {
    return new RemoteCampaignViewSourceDataSource(api, str);
  }
}
