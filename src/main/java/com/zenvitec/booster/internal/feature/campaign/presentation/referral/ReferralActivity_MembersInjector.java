/*
 * Fills the fields of an already constructed ReferralActivity from two providers. injectMembers
 * reads each provider once per call and passes the values to the static setters, which can also be
 * called separately with ready values.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral;

import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inherited local user data source first, then the view-model factory, on an existing
 * ReferralActivity.
 */
public final class ReferralActivity_MembersInjector implements MembersInjector<ReferralActivity> {
  /**
   * Its value goes to a field whose setter belongs to NotificationEntryActivity_MembersInjector;
   * this class supplies the value but never assigns that field directly.
   */
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<ReferralViewModelFactory> viewModelFactoryProvider;

  public ReferralActivity_MembersInjector(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<ReferralViewModelFactory> viewModelFactoryProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReferralActivity> create(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<ReferralViewModelFactory> viewModelFactoryProvider) {
    return new ReferralActivity_MembersInjector(localUserDataSourceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReferralActivity instance) {
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    // Injecting the same activity twice asks the provider again and replaces the factory with
    // whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private. No null check is made.
   */
  public static void injectViewModelFactory(ReferralActivity instance, ReferralViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
