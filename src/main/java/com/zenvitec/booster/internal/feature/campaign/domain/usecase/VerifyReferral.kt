/*
 * Passes the code, url and user id to ReferralServiceImpl.verify and returns its Single unchanged.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl
import io.reactivex.Single
import javax.inject.Inject

/**
 * Checks a typed referral code at the verification url.
 */
internal class VerifyReferral @Inject constructor(
    private val referralService: ReferralServiceImpl) {
    operator fun invoke(code: String, url: String, userId: String): Single<ReferralVerificationResult> {
        return referralService.verify(code, url, userId)
    }
}
