/*
 * Service that sends referral codes to the API to be authorized or verified. Each call wraps only
 * the code in its own request DTO, posts it to the URL the caller passes, and maps the response
 * DTO to a domain result through toModel. The class carries the ReferralScope annotation, so a
 * component with that scope reuses one instance.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationResultDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationResultDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject

@ReferralScope
internal class ReferralServiceImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
) : ReferralService {
    override fun authorize(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralAuthorizationResult> {
        // Only the code goes into the request body, and the URL decides which endpoint is called.
        val requestDto = ReferralAuthorizationRequestDto(code)
        return buzzBoosterApi
            .authorizeReferral(requestDto, url)
            .map(::toAuthorizationResult)
    }

    /**
     * This method has the same shape as authorize but uses the verification DTO and API method.
     * API errors pass through unchanged because only map is applied.
     */
    override fun verify(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralVerificationResult> {
        val requestDto = ReferralVerificationRequestDto(code)
        return buzzBoosterApi
            .verifyReferral(requestDto, url)
            .map(::toVerificationResult)
    }

    /**
     * This runs inside map, so an exception thrown by toModel surfaces as an error of the returned
     * Single instead of being thrown to the caller.
     */
    private fun toAuthorizationResult(response: ReferralAuthorizationResultDto): ReferralAuthorizationResult {
        return response.toModel()
    }

    private fun toVerificationResult(response: ReferralVerificationResultDto): ReferralVerificationResult {
        return response.toModel()
    }
}
