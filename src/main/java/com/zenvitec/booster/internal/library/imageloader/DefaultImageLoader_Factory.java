/*
 * Supplies DefaultImageLoader objects. Each get() resolves the Picasso provider and passes the
 * result to newInstance, which calls the loader constructor; no loader is cached.
 */
package com.zenvitec.booster.internal.library.imageloader;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultImageLoader_Factory implements Factory<DefaultImageLoader> {
  private final Provider<Picasso> picassoProvider;

  public DefaultImageLoader_Factory(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public DefaultImageLoader get() {
    return newInstance(picassoProvider.get());
  }

  /**
   * Stores the provider only; Picasso is not resolved until get() is called.
   */
  public static DefaultImageLoader_Factory create(Provider<Picasso> picassoProvider) {
    return new DefaultImageLoader_Factory(picassoProvider);
  }

  public static DefaultImageLoader newInstance(Picasso picasso) {
    return new DefaultImageLoader(picasso);
  }
}
