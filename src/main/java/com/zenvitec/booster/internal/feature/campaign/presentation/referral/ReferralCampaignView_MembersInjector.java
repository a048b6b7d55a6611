package com.zenvitec.booster.internal.feature.campaign.presentation.referral;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the user id on an existing ReferralCampaignView; renderView asks for it on every call.
 */
public final class ReferralCampaignView_MembersInjector implements MembersInjector<ReferralCampaignView> {
  private final Provider<String> userIdProvider;

  public ReferralCampaignView_MembersInjector(Provider<String> userIdProvider) {
    this.userIdProvider = userIdProvider;
  }

  public static MembersInjector<ReferralCampaignView> create(Provider<String> userIdProvider) {
    return new ReferralCampaignView_MembersInjector(userIdProvider);
  }

  @Override
  public void injectMembers(ReferralCampaignView instance) {
    injectUserId(instance, userIdProvider.get());
  }

  /**
   * The user id is a plain String; only the qualifier at the binding tells it apart. Assigns the
   * field directly, so it must stay non-private. No null check is made.
   */
  public static void injectUserId(ReferralCampaignView instance, String userId) {
    instance.userId = userId;
  }
}
