/*
 * Fills the dependency fields of an InAppMessageActivity for Dagger. Each injectMembers call takes
 * one value from each of the five providers and sets them in a fixed order: the local user data
 * source, Picasso, the campaign navigator, the skip service and the config stream. The local user
 * data source goes through NotificationEntryActivity_MembersInjector's helper, so the activity
 * must extend NotificationEntryActivity. Each remaining field has its own public static setter
 * that also works without a provider.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation;

import com.squareup.picasso.Picasso;
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignNavigator;
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import io.reactivex.subjects.AsyncSubject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppMessageActivity_MembersInjector implements MembersInjector<InAppMessageActivity> {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<CampaignNavigator> campaignNavigatorProvider;

  /**
   * The skip service stores, as yyyy-MM-dd, the local day on which messages were skipped.
   * isNeedToSkip is true only while the current date string equals that value, so a skip made at
   * 23:59 ends one minute later.
   */
  private final Provider<SkipInAppMessageService> skipInAppMessageServiceProvider;

  /**
   * An RxJava AsyncSubject emits only its last value, and only once it completes. A subscriber
   * therefore gets the config after onComplete, even when it subscribes late, and gets nothing
   * while the subject is still open.
   */
  private final Provider<AsyncSubject<BuzzBoosterConfig>> configRealtimeStreamProvider;

  public InAppMessageActivity_MembersInjector(Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<Picasso> picassoProvider, Provider<CampaignNavigator> campaignNavigatorProvider,
      Provider<SkipInAppMessageService> skipInAppMessageServiceProvider,
      Provider<AsyncSubject<BuzzBoosterConfig>> configRealtimeStreamProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.picassoProvider = picassoProvider;
    this.campaignNavigatorProvider = campaignNavigatorProvider;
    this.skipInAppMessageServiceProvider = skipInAppMessageServiceProvider;
    this.configRealtimeStreamProvider = configRealtimeStreamProvider;
  }

  public static MembersInjector<InAppMessageActivity> create(Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<Picasso> picassoProvider, Provider<CampaignNavigator> campaignNavigatorProvider,
      Provider<SkipInAppMessageService> skipInAppMessageServiceProvider,
      Provider<AsyncSubject<BuzzBoosterConfig>> configRealtimeStreamProvider) {
    return new InAppMessageActivity_MembersInjector(localUserDataSourceProvider, picassoProvider, campaignNavigatorProvider, skipInAppMessageServiceProvider, configRealtimeStreamProvider);
  }

  @Override
  public void injectMembers(InAppMessageActivity instance) {
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectCampaignNavigator(instance, campaignNavigatorProvider.get());
    injectSkipInAppMessageService(instance, skipInAppMessageServiceProvider.get());
    // The order of these setters does not matter to this code, since each writes a separate field
    // and none reads another.
    injectConfigRealtimeStream(instance, configRealtimeStreamProvider.get());
  }

  public static void injectPicasso(InAppMessageActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCampaignNavigator(InAppMessageActivity instance,
      CampaignNavigator campaignNavigator) {
    instance.campaignNavigator = campaignNavigator;
  }

  public static void injectSkipInAppMessageService(InAppMessageActivity instance,
      SkipInAppMessageService skipInAppMessageService) {
    instance.skipInAppMessageService = skipInAppMessageService;
  }

  public static void injectConfigRealtimeStream(InAppMessageActivity instance,
      AsyncSubject<BuzzBoosterConfig> configRealtimeStream) {
    instance.configRealtimeStream = configRealtimeStream;
  }
}
