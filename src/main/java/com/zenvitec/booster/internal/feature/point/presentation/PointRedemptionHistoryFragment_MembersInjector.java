/*
 * Sets the one view-model factory field of a PointRedemptionHistoryFragment that was created
 * elsewhere. injectMembers reads the provider once per call and assigns the result through
 * injectViewModelFactory. The component can also call injectViewModelFactory directly with a
 * factory it already holds.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointRedemptionHistoryFragment_MembersInjector implements MembersInjector<PointRedemptionHistoryFragment> {
  private final Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider;

  public PointRedemptionHistoryFragment_MembersInjector(Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PointRedemptionHistoryFragment> create(Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider) {
    return new PointRedemptionHistoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PointRedemptionHistoryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PointRedemptionHistoryFragment instance,
      PointRedemptionHistoryViewModelFactory viewModelFactory) {
    // This is a plain field assignment, so calling injectMembers again replaces the factory with
    // whatever the provider returns at that time.
    instance.viewModelFactory = viewModelFactory;
  }
}
