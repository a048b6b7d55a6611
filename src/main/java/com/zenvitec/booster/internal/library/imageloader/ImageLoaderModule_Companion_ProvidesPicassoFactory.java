/*
 * Exposes the Picasso binding from ImageLoaderModule.Companion as a Dagger factory. get() resolves
 * the context provider and routes the context through providesPicasso, which delegates to the
 * module method.
 */
package com.zenvitec.booster.internal.library.imageloader;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderModule_Companion_ProvidesPicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  public ImageLoaderModule_Companion_ProvidesPicassoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return providesPicasso(contextProvider.get());
  }

  public static ImageLoaderModule_Companion_ProvidesPicassoFactory create(
      Provider<Context> contextProvider) {
    return new ImageLoaderModule_Companion_ProvidesPicassoFactory(contextProvider);
  }

  public static Picasso providesPicasso(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // consumers never receive a null Picasso.
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.Companion.providesPicasso(context));
  }
}
