/*
 * Forwards the code, url and user id unchanged to ReferralService.authorize.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Registers a verified referral code at the authorization url.
 */
internal class AuthorizeReferral @Inject constructor(
    private val referralService: ReferralService) {
    /**
     * Depends on the ReferralService interface, so the graph's bound implementation is used, and
     * the service's Single is returned with no extra mapping.
     */
    operator fun invoke(code: String, url: String, userId: String): Single<ReferralAuthorizationResult> {
        return referralService.authorize(code, url, userId)
    }
}
