/*
 * Fills the dependency fields of an ExternalPointExchangeActivity for Dagger. Each injectMembers
 * call takes one value from each of the three providers and writes them in a fixed order: the
 * local user data source, then the config fetcher, then the user id. The local user data source is
 * set through NotificationEntryActivity_MembersInjector's helper. That helper takes a
 * NotificationEntryActivity, so this activity must be a subtype of it for the call to compile.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalPointExchangeActivity_MembersInjector implements MembersInjector<ExternalPointExchangeActivity> {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  /**
   * A bare Provider<String> carries no qualifier, so whichever String binding the component passes
   * in decides the id the activity receives.
   */
  private final Provider<String> userIdProvider;

  public ExternalPointExchangeActivity_MembersInjector(Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<String> userIdProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.userIdProvider = userIdProvider;
  }

  public static MembersInjector<ExternalPointExchangeActivity> create(Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<String> userIdProvider) {
    return new ExternalPointExchangeActivity_MembersInjector(localUserDataSourceProvider, fetchBuzzBoosterConfigProvider, userIdProvider);
  }

  @Override
  public void injectMembers(ExternalPointExchangeActivity instance) {
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectFetchBuzzBoosterConfig(instance, fetchBuzzBoosterConfigProvider.get());
    injectUserId(instance, userIdProvider.get());
  }

  /**
   * Public static, so a caller holding a ready value can set the field without a provider. The
   * field must be non-private for this direct write from another class.
   */
  public static void injectFetchBuzzBoosterConfig(ExternalPointExchangeActivity instance,
      FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    instance.fetchBuzzBoosterConfig = fetchBuzzBoosterConfig;
  }

  public static void injectUserId(ExternalPointExchangeActivity instance, String userId) {
    instance.userId = userId;
  }
}
