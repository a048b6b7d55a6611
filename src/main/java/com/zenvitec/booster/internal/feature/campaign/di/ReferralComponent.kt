package com.zenvitec.booster.internal.feature.campaign.di

import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import dagger.Subcomponent

/**
 * Built from a UserComponent, so the referral screen sees that component's user id and use cases.
 */
@ReferralScope
@Subcomponent
internal interface ReferralComponent {
    fun inject(referralActivity: ReferralActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ReferralComponent
    }
}
