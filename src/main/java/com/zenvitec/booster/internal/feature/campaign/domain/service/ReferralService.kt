/*
 * Contract for referral code calls: each method takes the typed code, a caller-given url and the
 * user id, and answers once through an RxJava Single.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import io.reactivex.Single

internal interface ReferralService {
    fun authorize(code: String, url: String, userId: String): Single<ReferralAuthorizationResult>
    fun verify(code: String, url: String, userId: String): Single<ReferralVerificationResult>
}
