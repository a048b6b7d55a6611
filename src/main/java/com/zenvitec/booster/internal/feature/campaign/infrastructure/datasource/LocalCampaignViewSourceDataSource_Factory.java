/*
 * Supplies LocalCampaignViewSourceDataSource objects backed by SharedPreferences. The constructor
 * and create only store the provider, and the preferences are looked up when get runs, which then
 * constructs a fresh data source through newInstance.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class LocalCampaignViewSourceDataSource_Factory implements Factory<LocalCampaignViewSourceDataSource> {
  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalCampaignViewSourceDataSource_Factory(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalCampaignViewSourceDataSource get() {
    // A new data source is built on each call, so a caller that wants one shared instance must
    // keep the result itself.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LocalCampaignViewSourceDataSource_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalCampaignViewSourceDataSource_Factory(sharedPreferencesProvider);
  }

  public static LocalCampaignViewSourceDataSource newInstance(
      SharedPreferences sharedPreferences) {
    return new LocalCampaignViewSourceDataSource(sharedPreferences);
  }
}
