/*
 * Dagger factory for FCMServiceImpl that builds a new service on each get() from the API client
 * and app key providers.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FCMServiceImpl_Factory implements Factory<FCMServiceImpl> {
  private final Provider<BuzzBoosterApi> boosterApiProvider;

  /**
   * Typed only as String. The component passes the AppKey-qualified binding here because the
   * FCMServiceImpl constructor asks for that qualifier.
   */
  private final Provider<String> appKeyProvider;

  public FCMServiceImpl_Factory(Provider<BuzzBoosterApi> boosterApiProvider,
      Provider<String> appKeyProvider) {
    this.boosterApiProvider = boosterApiProvider;
    this.appKeyProvider = appKeyProvider;
  }

  @Override
  public FCMServiceImpl get() {
    return newInstance(boosterApiProvider.get(), appKeyProvider.get());
  }

  public static FCMServiceImpl_Factory create(Provider<BuzzBoosterApi> boosterApiProvider,
      Provider<String> appKeyProvider) {
    return new FCMServiceImpl_Factory(boosterApiProvider, appKeyProvider);
  }

  /**
   * Arguments go to the constructor by position: API first, key second.
   */
  public static FCMServiceImpl newInstance(BuzzBoosterApi boosterApi, String appKey) {
    return new FCMServiceImpl(boosterApi, appKey);
  }
}
