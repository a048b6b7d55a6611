/*
 * Supplies an OkHttpClient for injection. get() takes an interceptor from its provider on each
 * call and passes it to SentryLightModule.Companion.providesSentryOkHttpClient, and nothing here
 * caches the result. create() only wraps the provider, and the static method can also be called
 * directly. Preconditions.checkNotNullFromProvides makes a null client from the module method
 * throw NullPointerException rather than be returned.
 */
package com.zenvitec.booster.internal.library.sentrylight.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class SentryLightModule_Companion_ProvidesSentryOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> headerInterceptorProvider;

  public SentryLightModule_Companion_ProvidesSentryOkHttpClientFactory(Provider<Interceptor> headerInterceptorProvider) {
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesSentryOkHttpClient(headerInterceptorProvider.get());
  }

  public static SentryLightModule_Companion_ProvidesSentryOkHttpClientFactory create(Provider<Interceptor> headerInterceptorProvider) {
    return new SentryLightModule_Companion_ProvidesSentryOkHttpClientFactory(headerInterceptorProvider);
  }

  public static OkHttpClient providesSentryOkHttpClient(Interceptor headerInterceptor) {
    return Preconditions.checkNotNullFromProvides(SentryLightModule.Companion.providesSentryOkHttpClient(headerInterceptor));
  }
}
