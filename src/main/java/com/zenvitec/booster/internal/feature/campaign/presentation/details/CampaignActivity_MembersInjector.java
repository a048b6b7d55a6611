/*
 * Fills the fields of an already constructed CampaignActivity from two providers. injectMembers
 * asks each provider once per call and hands the values to the static setters, which can also be
 * called one at a time on their own.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inherited local user data source first, then the view-model factory, on an existing
 * CampaignActivity.
 */
public final class CampaignActivity_MembersInjector implements MembersInjector<CampaignActivity> {
  /**
   * Holds the provider for a field that NotificationEntryActivity_MembersInjector's static setter
   * writes; this injector only supplies the value and does not assign that field itself.
   */
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<CampaignViewModelFactory> viewModelFactoryProvider;

  public CampaignActivity_MembersInjector(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<CampaignViewModelFactory> viewModelFactoryProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CampaignActivity> create(Provider<LocalUserDataSource> localUserDataSourceProvider, Provider<CampaignViewModelFactory> viewModelFactoryProvider) {
    return new CampaignActivity_MembersInjector(localUserDataSourceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignActivity instance) {
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    // The provider is asked on every injectMembers call, so whether the activity gets a shared or
    // a fresh factory depends only on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private. No null check is made.
   */
  public static void injectViewModelFactory(CampaignActivity instance, CampaignViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
