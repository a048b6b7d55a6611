/*
 * Dagger factory that builds a fresh AuthorizeReferral on each get() from the ReferralService its
 * provider yields. create and newInstance let a component build the factory or construct the use
 * case directly.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService;

import dagger.internal.Factory;

public final class AuthorizeReferral_Factory implements Factory<AuthorizeReferral> {
  private final javax.inject.Provider<ReferralService> referralServiceProvider;

  public AuthorizeReferral_Factory(javax.inject.Provider<ReferralService> referralServiceProvider) {
    this.referralServiceProvider = referralServiceProvider;
  }

  @Override
  public AuthorizeReferral get() {
    // AuthorizeReferral carries no scope annotation, so nothing here is reused between calls.
    return newInstance(referralServiceProvider.get());
  }

  public static AuthorizeReferral_Factory create(
      javax.inject.Provider<ReferralService> referralServiceProvider) {
    return new AuthorizeReferral_Factory(referralServiceProvider);
  }

  public static AuthorizeReferral newInstance(ReferralService referralService) {
    return new AuthorizeReferral(referralService);
  }
}
