/*
 * Fills seven fields of an already built BuzzBooster object from Dagger providers, as field
 * injection needs when Dagger does not construct the object itself. The constructor or create()
 * only keeps one Provider per field. injectMembers then asks each provider for a value and passes
 * it to the matching static inject method, which writes the field. The static methods can also be
 * called alone to set a single field. No value is checked for null here, so whatever a provider
 * returns is stored unchanged.
 */
package com.zenvitec.booster.external;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.event.domain.SendEvent;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator;
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator;
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.library.sentrylight.SentryLight;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuzzBooster_MembersInjector implements MembersInjector<BuzzBooster> {
  private final Provider<SentryLight> errorTrackerProvider;

  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  private final Provider<SendEvent> sendEventProvider;

  private final Provider<InAppMessageNavigator> inAppMessageNavigatorProvider;

  private final Provider<FCMNotificationHandler> fcmNotificationHandlerProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector runs no binding
   * code; values are pulled later, in injectMembers.
   */
  public BuzzBooster_MembersInjector(Provider<SentryLight> errorTrackerProvider,
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<SendEvent> sendEventProvider,
      Provider<InAppMessageNavigator> inAppMessageNavigatorProvider,
      Provider<FCMNotificationHandler> fcmNotificationHandlerProvider,
      Provider<PageNavigator> pageNavigatorProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.sendEventProvider = sendEventProvider;
    this.inAppMessageNavigatorProvider = inAppMessageNavigatorProvider;
    this.fcmNotificationHandlerProvider = fcmNotificationHandlerProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
  }

  public static MembersInjector<BuzzBooster> create(Provider<SentryLight> errorTrackerProvider,
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider,
      Provider<SendEvent> sendEventProvider,
      Provider<InAppMessageNavigator> inAppMessageNavigatorProvider,
      Provider<FCMNotificationHandler> fcmNotificationHandlerProvider,
      Provider<PageNavigator> pageNavigatorProvider) {
    return new BuzzBooster_MembersInjector(errorTrackerProvider, localUserDataSourceProvider, fetchBuzzBoosterConfigProvider, sendEventProvider, inAppMessageNavigatorProvider, fcmNotificationHandlerProvider, pageNavigatorProvider);
  }

  /**
   * Each provider's get() runs in this fixed order, errorTracker first and pageNavigator last, so
   * any work a provider does on get() happens in that order. If one get() throws, the fields
   * before it are already set and the fields after it keep their old values.
   */
  @Override
  public void injectMembers(BuzzBooster instance) {
    injectErrorTracker(instance, errorTrackerProvider.get());
    injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectFetchBuzzBoosterConfig(instance, fetchBuzzBoosterConfigProvider.get());
    injectSendEvent(instance, sendEventProvider.get());
    injectInAppMessageNavigator(instance, inAppMessageNavigatorProvider.get());
    injectFcmNotificationHandler(instance, fcmNotificationHandlerProvider.get());
    injectPageNavigator(instance, pageNavigatorProvider.get());
  }

  /**
   * The field is assigned directly rather than through a setter, so errorTracker in BuzzBooster
   * must stay visible to this package. The same holds for every inject method below.
   */
  public static void injectErrorTracker(BuzzBooster instance, SentryLight errorTracker) {
    instance.errorTracker = errorTracker;
  }

  public static void injectLocalUserDataSource(BuzzBooster instance, LocalUserDataSource localUserDataSource) {
    instance.localUserDataSource = localUserDataSource;
  }

  public static void injectFetchBuzzBoosterConfig(BuzzBooster instance, FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    instance.fetchBuzzBoosterConfig = fetchBuzzBoosterConfig;
  }

  public static void injectSendEvent(BuzzBooster instance, SendEvent sendEvent) {
    instance.sendEvent = sendEvent;
  }

  public static void injectInAppMessageNavigator(BuzzBooster instance, InAppMessageNavigator inAppMessageNavigator) {
    instance.inAppMessageNavigator = inAppMessageNavigator;
  }

  /**
   * Like the other inject methods, this overwrites any value the field already holds, so calling
   * injectMembers twice replaces all seven fields.
   */
  public static void injectFcmNotificationHandler(BuzzBooster instance, FCMNotificationHandler fcmNotificationHandler) {
    instance.fcmNotificationHandler = fcmNotificationHandler;
  }

  public static void injectPageNavigator(BuzzBooster instance, PageNavigator pageNavigator) {
    instance.pageNavigator = pageNavigator;
  }
}
