/*
 * Supplies FetchBrandThemeColor to the dependency graph, and its only input is the
 * FetchBuzzBoosterConfig use case. Every get asks the provider and builds a new
 * FetchBrandThemeColor through newInstance. newInstance can also be called directly with a ready
 * use case.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchBrandThemeColor_Factory implements Factory<FetchBrandThemeColor> {
  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  public FetchBrandThemeColor_Factory(Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
  }

  @Override
  public FetchBrandThemeColor get() {
    return newInstance(fetchBuzzBoosterConfigProvider.get());
  }

  public static FetchBrandThemeColor_Factory create(Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    return new FetchBrandThemeColor_Factory(fetchBuzzBoosterConfigProvider);
  }

  public static FetchBrandThemeColor newInstance(FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    return new FetchBrandThemeColor(fetchBuzzBoosterConfig);
  }
}
