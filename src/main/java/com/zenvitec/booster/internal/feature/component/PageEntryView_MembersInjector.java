package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.feature.notification.infrastructure.IntentMapper;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the image loader and the intent mapper on an existing PageEntryView; renderView asks for
 * them on every call.
 */
public final class PageEntryView_MembersInjector implements MembersInjector<PageEntryView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<IntentMapper> intentMapperProvider;

  public PageEntryView_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<IntentMapper> intentMapperProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.intentMapperProvider = intentMapperProvider;
  }

  public static MembersInjector<PageEntryView> create(Provider<ImageLoader> imageLoaderProvider, Provider<IntentMapper> intentMapperProvider) {
    return new PageEntryView_MembersInjector(imageLoaderProvider, intentMapperProvider);
  }

  @Override
  public void injectMembers(PageEntryView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectIntentMapper(instance, intentMapperProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private. No null check is made.
   */
  public static void injectImageLoader(PageEntryView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Assigns the field directly, so it must stay non-private. No null check is made.
   */
  public static void injectIntentMapper(PageEntryView instance, IntentMapper intentMapper) {
    instance.intentMapper = intentMapper;
  }
}
