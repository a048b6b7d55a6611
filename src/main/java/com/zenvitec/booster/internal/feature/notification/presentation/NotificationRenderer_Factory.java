/*
 * Supplies NotificationRenderer objects to the Dagger graph. The constructor only stores three
 * providers. Each get() resolves the context, small-icon factory and permission providers and
 * hands the results to newInstance, which calls the renderer constructor. The factory holds no
 * renderer itself, so every get() builds a new one.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

import android.content.Context;

import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;
import com.zenvitec.permission.BuzzPermission;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRenderer_Factory implements Factory<NotificationRenderer> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationSmallIconFactory> smallIconFactoryProvider;

  private final Provider<BuzzPermission> permissionProvider;

  public NotificationRenderer_Factory(Provider<Context> contextProvider,
      Provider<NotificationSmallIconFactory> smallIconFactoryProvider,
      Provider<BuzzPermission> permissionProvider) {
    this.contextProvider = contextProvider;
    this.smallIconFactoryProvider = smallIconFactoryProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public NotificationRenderer get() {
    return newInstance(contextProvider.get(), smallIconFactoryProvider.get(), permissionProvider.get());
  }

  public static NotificationRenderer_Factory create(Provider<Context> contextProvider,
      Provider<NotificationSmallIconFactory> smallIconFactoryProvider,
      Provider<BuzzPermission> permissionProvider) {
    return new NotificationRenderer_Factory(contextProvider, smallIconFactoryProvider, permissionProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a renderer can be built without any
   * providers.
   */
  public static NotificationRenderer newInstance(Context context,
      NotificationSmallIconFactory smallIconFactory, BuzzPermission permission) {
    return new NotificationRenderer(context, smallIconFactory, permission);
  }
}
