/*
 * Dagger factory for GifticonServiceImpl. Each get() pulls the API client, a mapper and the app
 * key from their providers and passes them to the constructor in that order, so every call builds
 * a new service.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure;

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GifticonServiceImpl_Factory implements Factory<GifticonServiceImpl> {
  private final Provider<BuzzBoosterApi> boosterApiProvider;

  private final Provider<GifticonMapper> gifticonMapperProvider;

  /**
   * Typed only as String, so the component alone decides which String binding arrives here as the
   * app key.
   */
  private final Provider<String> appKeyProvider;

  public GifticonServiceImpl_Factory(Provider<BuzzBoosterApi> boosterApiProvider,
      Provider<GifticonMapper> gifticonMapperProvider, Provider<String> appKeyProvider) {
    this.boosterApiProvider = boosterApiProvider;
    this.gifticonMapperProvider = gifticonMapperProvider;
    this.appKeyProvider = appKeyProvider;
  }

  @Override
  public GifticonServiceImpl get() {
    // The mapper provider is asked again on every call. When it is wired to the unscoped
    // GifticonModule method, each service therefore gets its own mapper.
    return newInstance(boosterApiProvider.get(), gifticonMapperProvider.get(), appKeyProvider.get());
  }

  public static GifticonServiceImpl_Factory create(Provider<BuzzBoosterApi> boosterApiProvider,
      Provider<GifticonMapper> gifticonMapperProvider, Provider<String> appKeyProvider) {
    return new GifticonServiceImpl_Factory(boosterApiProvider, gifticonMapperProvider, appKeyProvider);
  }

  public static GifticonServiceImpl newInstance(BuzzBoosterApi boosterApi,
      GifticonMapper gifticonMapper, String appKey) {
    return new GifticonServiceImpl(boosterApi, gifticonMapper, appKey);
  }
}
