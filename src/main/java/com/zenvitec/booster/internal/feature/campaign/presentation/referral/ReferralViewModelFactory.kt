/*
 * Builds ReferralViewModel for ViewModelProvider, handing over the use cases and the
 * @UserId-qualified user id that injection supplies to this constructor. The @ReferralScope
 * annotation lets the injector reuse one factory within that scope.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandThemeColor
import com.zenvitec.booster.internal.feature.user.di.UserId
import javax.inject.Inject

@ReferralScope
internal class ReferralViewModelFactory @Inject constructor(
    private val fetchBrandThemeColor: FetchBrandThemeColor,
    private val fetchCampaigns: FetchCampaigns,
    private val verifyReferral: VerifyReferral,
    private val authorizeReferral: AuthorizeReferral,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom accepts ReferralViewModel itself or any supertype such as ViewModel. Any
     * other class reaches the IllegalArgumentException below, which has no message.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ReferralViewModel::class.java)) {
            // The cast cannot be checked at runtime because T is erased. It holds only because of
            // the assignability check above.
            @Suppress("UNCHECKED_CAST")
            return ReferralViewModel(
                fetchBrandThemeColor,
                fetchCampaigns,
                verifyReferral,
                authorizeReferral,
                userId,
            ) as T
        }
        throw IllegalArgumentException()
    }
}
