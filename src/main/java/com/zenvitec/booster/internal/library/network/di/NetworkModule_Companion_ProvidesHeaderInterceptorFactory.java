/*
 * Exposes the header interceptor binding from NetworkModule.Companion as a Dagger factory. get()
 * resolves the header map provider and passes the map to providesHeaderInterceptor, which
 * delegates to the module method and returns its OkHttp interceptor.
 */
package com.zenvitec.booster.internal.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_Companion_ProvidesHeaderInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Map<String, String>> headersProvider;

  public NetworkModule_Companion_ProvidesHeaderInterceptorFactory(
      Provider<Map<String, String>> headersProvider) {
    this.headersProvider = headersProvider;
  }

  @Override
  public Interceptor get() {
    return providesHeaderInterceptor(headersProvider.get());
  }

  public static NetworkModule_Companion_ProvidesHeaderInterceptorFactory create(
      Provider<Map<String, String>> headersProvider) {
    return new NetworkModule_Companion_ProvidesHeaderInterceptorFactory(headersProvider);
  }

  public static Interceptor providesHeaderInterceptor(Map<String, String> headers) {
    // A null return from the module method becomes a NullPointerException here, so callers are
    // never handed a null interceptor.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesHeaderInterceptor(headers));
  }
}
