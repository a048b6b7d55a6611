/*
 * Dagger factory for LocalCampaignDataSource: get() takes a Gson and a SharedPreferences from
 * their providers and passes them, in that order, to the constructor through newInstance. create
 * wraps the two providers for component code.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import android.content.SharedPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class LocalCampaignDataSource_Factory implements Factory<LocalCampaignDataSource> {
  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalCampaignDataSource_Factory(
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalCampaignDataSource get() {
    // Both providers are asked on every call, so a new data source is built each time unless a
    // scoped binding caches it.
    return newInstance(gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static LocalCampaignDataSource_Factory create(
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalCampaignDataSource_Factory(gsonProvider, sharedPreferencesProvider);
  }

  public static LocalCampaignDataSource newInstance(Gson gson,
                                                    SharedPreferences sharedPreferences) {
    return new LocalCampaignDataSource(gson, sharedPreferences);
  }
}
