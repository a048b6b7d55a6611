/*
 * Dagger factory for MyRewardsServiceImpl, which pairs the BuzzBoosterApi client with an app key
 * string. Every get() asks both providers again and passes the results to newInstance, API first,
 * which calls the constructor.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRewardsServiceImpl_Factory implements Factory<MyRewardsServiceImpl> {
  private final Provider<BuzzBoosterApi> boosterAPIProvider;

  /**
   * Nothing in this class tells the app key apart from any other String, so the binding that
   * supplies this provider decides the value.
   */
  private final Provider<String> appKeyProvider;

  public MyRewardsServiceImpl_Factory(Provider<BuzzBoosterApi> boosterAPIProvider,
      Provider<String> appKeyProvider) {
    this.boosterAPIProvider = boosterAPIProvider;
    this.appKeyProvider = appKeyProvider;
  }

  @Override
  public MyRewardsServiceImpl get() {
    return newInstance(boosterAPIProvider.get(), appKeyProvider.get());
  }

  public static MyRewardsServiceImpl_Factory create(Provider<BuzzBoosterApi> boosterAPIProvider,
      Provider<String> appKeyProvider) {
    return new MyRewardsServiceImpl_Factory(boosterAPIProvider, appKeyProvider);
  }

  public static MyRewardsServiceImpl newInstance(BuzzBoosterApi boosterAPI, String appKey) {
    return new MyRewardsServiceImpl(boosterAPI, appKey);
  }
}
