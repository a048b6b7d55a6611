/*
 * Dagger factory for IntentMapper. Each get() takes a Context from the provider and constructs a
 * new mapper with it, with no caching between calls.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentMapper_Factory implements Factory<IntentMapper> {
  private final Provider<Context> contextProvider;

  public IntentMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentMapper get() {
    return newInstance(contextProvider.get());
  }

  public static IntentMapper_Factory create(Provider<Context> contextProvider) {
    return new IntentMapper_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context.
   */
  public static IntentMapper newInstance(Context context) {
    return new IntentMapper(context);
  }
}
