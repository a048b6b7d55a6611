/*
 * Supplies the default header map: get() takes the Context from its provider each time and passes
 * it to the static provideDefaultHeaders, which calls
 * NetworkModule.Companion.provideDefaultHeaders.
 */
package com.zenvitec.booster.internal.library.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class NetworkModule_Companion_ProvideDefaultHeadersFactory implements Factory<Map<String, String>> {
  private final Provider<Context> contextProvider;

  public NetworkModule_Companion_ProvideDefaultHeadersFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideDefaultHeaders(contextProvider.get());
  }

  public static NetworkModule_Companion_ProvideDefaultHeadersFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_Companion_ProvideDefaultHeadersFactory(contextProvider);
  }

  public static Map<String, String> provideDefaultHeaders(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller ever receives a null header map.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideDefaultHeaders(context));
  }
}
