/*
 * Dagger factory for FetchPointUnit, which takes the same PointRepository dependency as the
 * redemption history use case. Each get() asks the provider again and builds a new instance.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchPointUnit_Factory implements Factory<FetchPointUnit> {
  private final Provider<PointRepository> pointRepositoryProvider;

  public FetchPointUnit_Factory(Provider<PointRepository> pointRepositoryProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  public FetchPointUnit get() {
    return newInstance(pointRepositoryProvider.get());
  }

  public static FetchPointUnit_Factory create(Provider<PointRepository> pointRepositoryProvider) {
    return new FetchPointUnit_Factory(pointRepositoryProvider);
  }

  /**
   * Direct construction path when a repository is already at hand.
   */
  public static FetchPointUnit newInstance(PointRepository pointRepository) {
    return new FetchPointUnit(pointRepository);
  }
}
