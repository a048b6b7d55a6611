/*
 * Supplies a BuzzPermission from BuzzBoosterModule.Companion.providesBuzzPermission, which takes
 * no arguments, so one stateless factory instance serves every caller.
 */
package com.zenvitec.booster.internal.di;

import com.zenvitec.permission.BuzzPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzBoosterModule_Companion_ProvidesBuzzPermissionFactory implements Factory<BuzzPermission> {
  @Override
  public BuzzPermission get() {
    return providesBuzzPermission();
  }

  public static BuzzBoosterModule_Companion_ProvidesBuzzPermissionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzPermission providesBuzzPermission() {
    return Preconditions.checkNotNullFromProvides(BuzzBoosterModule.Companion.providesBuzzPermission());
  }

  /**
   * The holder class is only initialized when create() first reads INSTANCE, so the shared factory
   * is made lazily, and the JVM makes that thread safe.
   */
  private static final class InstanceHolder {
    private static final BuzzBoosterModule_Companion_ProvidesBuzzPermissionFactory INSTANCE = new BuzzBoosterModule_Companion_ProvidesBuzzPermissionFactory();
  }
}
