/*
 * Dagger factory that builds a fresh VerifyReferral on each get() from the provided
 * ReferralServiceImpl; create and newInstance serve component code and direct construction.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl;

import dagger.internal.Factory;

public final class VerifyReferral_Factory implements Factory<VerifyReferral> {
  /**
   * Typed on the concrete ReferralServiceImpl, so the component must be able to provide that class
   * itself, not only the ReferralService interface.
   */
  private final javax.inject.Provider<ReferralServiceImpl> referralServiceProvider;

  public VerifyReferral_Factory(javax.inject.Provider<ReferralServiceImpl> referralServiceProvider) {
    this.referralServiceProvider = referralServiceProvider;
  }

  @Override
  public VerifyReferral get() {
    return newInstance(referralServiceProvider.get());
  }

  public static VerifyReferral_Factory create(
      javax.inject.Provider<ReferralServiceImpl> referralServiceProvider) {
    return new VerifyReferral_Factory(referralServiceProvider);
  }

  public static VerifyReferral newInstance(ReferralServiceImpl referralService) {
    return new VerifyReferral(referralService);
  }
}
