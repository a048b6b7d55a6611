/*
 * Supplies PointRedemptionHistoryViewModelFactory objects to the Dagger graph. The three providers
 * are stored at construction and resolved only inside get(). get() passes the point-unit fetcher,
 * the redemption-history fetcher and the user id string to newInstance in that order, and
 * newInstance calls the constructor. No instance is kept, so each get() yields a fresh view-model
 * factory.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointRedemptionHistoryViewModelFactory_Factory implements Factory<PointRedemptionHistoryViewModelFactory> {
  private final Provider<FetchPointUnit> fetchPointUnitProvider;

  private final Provider<FetchPointRedemptionHistories> fetchPointRedemptionHistoriesProvider;

  /**
   * This is a bare String binding, so the user id read at each get() is whatever value the graph
   * binds for that type.
   */
  private final Provider<String> userIdProvider;

  public PointRedemptionHistoryViewModelFactory_Factory(
      Provider<FetchPointUnit> fetchPointUnitProvider,
      Provider<FetchPointRedemptionHistories> fetchPointRedemptionHistoriesProvider,
      Provider<String> userIdProvider) {
    this.fetchPointUnitProvider = fetchPointUnitProvider;
    this.fetchPointRedemptionHistoriesProvider = fetchPointRedemptionHistoriesProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public PointRedemptionHistoryViewModelFactory get() {
    return newInstance(fetchPointUnitProvider.get(), fetchPointRedemptionHistoriesProvider.get(), userIdProvider.get());
  }

  public static PointRedemptionHistoryViewModelFactory_Factory create(
      Provider<FetchPointUnit> fetchPointUnitProvider,
      Provider<FetchPointRedemptionHistories> fetchPointRedemptionHistoriesProvider,
      Provider<String> userIdProvider) {
    return new PointRedemptionHistoryViewModelFactory_Factory(fetchPointUnitProvider, fetchPointRedemptionHistoriesProvider, userIdProvider);
  }

  /**
   * Argument order must match the constructor, with the user id last.
   */
  public static PointRedemptionHistoryViewModelFactory newInstance(
      FetchPointUnit fetchPointUnit, FetchPointRedemptionHistories fetchPointRedemptionHistories,
      String userId) {
    return new PointRedemptionHistoryViewModelFactory(fetchPointUnit, fetchPointRedemptionHistories, userId);
  }
}
