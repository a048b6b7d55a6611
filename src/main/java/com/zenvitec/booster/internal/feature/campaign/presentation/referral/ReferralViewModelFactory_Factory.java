/*
 * Supplies ReferralViewModelFactory to the dependency graph. get reads the providers in field
 * order and passes the values straight to newInstance, which can also be called directly with
 * ready values. create and the constructor only store the providers and do no other work.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral;

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandThemeColor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Collects the five dependencies of the referral view-model factory. Each get call makes one new
 * ReferralViewModelFactory.
 */
public final class ReferralViewModelFactory_Factory implements Factory<ReferralViewModelFactory> {
  private final Provider<FetchBrandThemeColor> fetchBrandThemeColorProvider;

  private final Provider<FetchCampaigns> fetchCampaignsProvider;

  private final Provider<VerifyReferral> verifyReferralProvider;

  private final Provider<AuthorizeReferral> authorizeReferralProvider;

  /**
   * The user id is injected as a plain String, so its type alone does not set it apart from other
   * String bindings.
   */
  private final Provider<String> userIdProvider;

  /**
   * The first four providers have distinct use-case types, so swapping any of them fails to
   * compile; only the last one is a plain String.
   */
  public ReferralViewModelFactory_Factory(
      Provider<FetchBrandThemeColor> fetchBrandThemeColorProvider,
      Provider<FetchCampaigns> fetchCampaignsProvider,
      Provider<VerifyReferral> verifyReferralProvider,
      Provider<AuthorizeReferral> authorizeReferralProvider, Provider<String> userIdProvider) {
    this.fetchBrandThemeColorProvider = fetchBrandThemeColorProvider;
    this.fetchCampaignsProvider = fetchCampaignsProvider;
    this.verifyReferralProvider = verifyReferralProvider;
    this.authorizeReferralProvider = authorizeReferralProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public ReferralViewModelFactory get() {
    // Argument order must match the ReferralViewModelFactory constructor. Java evaluates the
    // provider lookups left to right, so a provider that throws stops the ones after it from being
    // asked.
    return newInstance(fetchBrandThemeColorProvider.get(), fetchCampaignsProvider.get(), verifyReferralProvider.get(), authorizeReferralProvider.get(), userIdProvider.get());
  }

  public static ReferralViewModelFactory_Factory create(
      Provider<FetchBrandThemeColor> fetchBrandThemeColorProvider,
      Provider<FetchCampaigns> fetchCampaignsProvider,
      Provider<VerifyReferral> verifyReferralProvider,
      Provider<AuthorizeReferral> authorizeReferralProvider, Provider<String> userIdProvider) {
    return new ReferralViewModelFactory_Factory(fetchBrandThemeColorProvider, fetchCampaignsProvider, verifyReferralProvider, authorizeReferralProvider, userIdProvider);
  }

  /**
   * Takes values that are already resolved, so a caller can build the view-model factory without
   * any Provider; no argument is checked for null here.
   */
  public static ReferralViewModelFactory newInstance(FetchBrandThemeColor fetchBrandThemeColor,
      FetchCampaigns fetchCampaigns, VerifyReferral verifyReferral,
      AuthorizeReferral authorizeReferral, String userId) {
    return new ReferralViewModelFactory(fetchBrandThemeColor, fetchCampaigns, verifyReferral, authorizeReferral, userId);
  }
}
