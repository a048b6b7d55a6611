/*
 * Declares the Dagger subcomponent that lives in UserScope and injects user-scoped dependencies
 * into campaign, gifticon, point, external point, in-app message and rewards screens and views.
 * Its Builder must receive the user id, bound with the UserId qualifier, before build, so injected
 * classes can take that id as a dependency. It also exposes the builder for a nested referral
 * subcomponent that can use these bindings.
 */
package com.zenvitec.booster.internal.feature.user.di

import com.zenvitec.booster.external.campaign.CampaignEntryView
import com.zenvitec.booster.external.campaign.CampaignFloatingActionButton
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignListFragment
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import dagger.BindsInstance
import dagger.Subcomponent

@UserScope
@Subcomponent
internal interface UserComponent {
    /**
     * Each inject overload fills the annotated members of one concrete type, so a new injectable
     * screen needs a matching overload here.
     */
    fun inject(campaignEntryView: CampaignEntryView)
    fun inject(campaignFloatingActionButton: CampaignFloatingActionButton)
    fun inject(buzzBoosterCampaign: BuzzBoosterCampaign)
    fun inject(campaignListFragment: CampaignListFragment)
    fun inject(campaignActivity: CampaignActivity)
    fun inject(referralCampaignView: ReferralCampaignView)
    fun inject(externalPointExchangeActivity: ExternalPointExchangeActivity)
    fun inject(gifticonListFragment: GifticonListFragment)
    fun inject(inAppMessageActivity: InAppMessageActivity)
    fun inject(pointFragment: PointFragment)
    fun inject(pointRedemptionHistoryFragment: PointRedemptionHistoryFragment)
    fun inject(myRewardsFragment: MyRewardsFragment)

    fun referralComponent(): ReferralComponent.Builder

    @Subcomponent.Builder
    interface Builder {
        fun build(): UserComponent

        /**
         * Binds the given string as the UserId-qualified user id for every object built from this
         * component.
         */
        @BindsInstance
        fun userId(@UserId userId: String): Builder
    }
}
