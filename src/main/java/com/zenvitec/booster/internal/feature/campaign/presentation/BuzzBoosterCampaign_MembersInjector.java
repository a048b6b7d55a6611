/*
 * Fills the campaignNavigator field of a BuzzBoosterCampaign that already exists. injectMembers
 * resolves the navigator provider and hands the result to injectCampaignNavigator, which writes it
 * straight into the field.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuzzBoosterCampaign_MembersInjector implements MembersInjector<BuzzBoosterCampaign> {
  private final Provider<CampaignNavigator> campaignNavigatorProvider;

  public BuzzBoosterCampaign_MembersInjector(
      Provider<CampaignNavigator> campaignNavigatorProvider) {
    this.campaignNavigatorProvider = campaignNavigatorProvider;
  }

  public static MembersInjector<BuzzBoosterCampaign> create(
      Provider<CampaignNavigator> campaignNavigatorProvider) {
    return new BuzzBoosterCampaign_MembersInjector(campaignNavigatorProvider);
  }

  @Override
  public void injectMembers(BuzzBoosterCampaign instance) {
    injectCampaignNavigator(instance, campaignNavigatorProvider.get());
  }

  public static void injectCampaignNavigator(BuzzBoosterCampaign instance,
      CampaignNavigator campaignNavigator) {
    // Assigns the field directly rather than through a setter, so the field must stay accessible
    // from this package, or this line stops compiling.
    instance.campaignNavigator = campaignNavigator;
  }
}
