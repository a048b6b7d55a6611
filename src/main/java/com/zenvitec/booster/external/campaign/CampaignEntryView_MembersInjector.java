package com.zenvitec.booster.external.campaign;

import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the navigator on an existing CampaignEntryView once a logged-in state has been received.
 */
public final class CampaignEntryView_MembersInjector implements MembersInjector<CampaignEntryView> {
  private final Provider<CampaignNavigator> campaignNavigatorProvider;

  public CampaignEntryView_MembersInjector(Provider<CampaignNavigator> campaignNavigatorProvider) {
    this.campaignNavigatorProvider = campaignNavigatorProvider;
  }

  public static MembersInjector<CampaignEntryView> create(Provider<CampaignNavigator> campaignNavigatorProvider) {
    return new CampaignEntryView_MembersInjector(campaignNavigatorProvider);
  }

  @Override
  public void injectMembers(CampaignEntryView instance) {
    injectCampaignNavigator(instance, campaignNavigatorProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private. No null check is made.
   */
  public static void injectCampaignNavigator(CampaignEntryView instance, CampaignNavigator campaignNavigator) {
    instance.campaignNavigator = campaignNavigator;
  }
}
