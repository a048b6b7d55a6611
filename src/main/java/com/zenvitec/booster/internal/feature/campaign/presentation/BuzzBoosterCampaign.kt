/*
 * Static entry point for opening campaign screens from an Activity. init builds one instance,
 * injects its navigator from the user component, and stores it in a volatile field, and destroy
 * clears that field. Each showCampaign overload checks the field: with no instance it opens an
 * error screen asking for login, otherwise it forwards to the navigator for the campaign list, a
 * campaign id or a campaign type. A separate static slot holds the opt-in marketing move-button
 * callback, which callers set and remove.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.app.Activity
import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.external.campaign.OptInMarketingCampaignMoveButtonClickListener
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import javax.inject.Inject

@UserScope
internal class BuzzBoosterCampaign {

    @Inject
    internal lateinit var campaignNavigator: CampaignNavigator

    private fun showCampaignInternal(activity: Activity) {
        campaignNavigator.navigate(activity)
    }

    private fun showCampaignDetailsByIdInternal(activity: Activity, id: String) {
        campaignNavigator.navigateToCampaignDetailsPage(activity, id)
    }

    private fun showCampaignDetailsByTypeInternal(activity: Activity, type: CampaignType) {
        campaignNavigator.navigateToCampaignDetailsPage(activity, type)
    }

    companion object {
        /**
         * This listener lives in the companion rather than the instance, so it is not cleared by
         * destroy and can be set before init.
         */
        internal var optInMarketingCampaignMoveButtonClickListener: OptInMarketingCampaignMoveButtonClickListener? =
            null

        @Volatile
        private var instance: BuzzBoosterCampaign? = null

        @JvmStatic
        internal fun init(userComponent: UserComponent) {
            // synchronized makes concurrent init calls take turns. Because also runs before the
            // assignment, the instance is published only after injection fills its lateinit
            // navigator.
            synchronized(this) {
                instance = BuzzBoosterCampaign().also {
                    userComponent.inject(it)
                }
            }
        }

        @JvmStatic
        internal fun destroy() {
            instance = null
        }

        @JvmStatic
        fun setOptInMarketingCampaignMoveButtonClickListener(
            optInMarketingCampaignMoveButtonClickListener: OptInMarketingCampaignMoveButtonClickListener,
        ) {
            this.optInMarketingCampaignMoveButtonClickListener = optInMarketingCampaignMoveButtonClickListener
        }

        @JvmStatic
        fun removeOptInMarketingCampaignMoveButtonClickListener() {
            optInMarketingCampaignMoveButtonClickListener = null
        }

        @JvmStatic
        fun showCampaign(activity: Activity) {
            // With a null instance, the error screen opens and the safe call below does nothing.
            // Otherwise only navigation happens.
            showLoginNeededError(activity)
            instance?.showCampaignInternal(activity)
        }

        @JvmStatic
        fun showCampaign(activity: Activity, campaignId: String) {
            showLoginNeededError(activity)
            instance?.showCampaignDetailsByIdInternal(activity, campaignId)
        }

        @JvmStatic
        fun showCampaign(activity: Activity, campaignType: CampaignType) {
            showLoginNeededError(activity)
            instance?.showCampaignDetailsByTypeInternal(activity, campaignType)
        }

        private fun showLoginNeededError(activity: Activity) {
            // The run block executes only when instance is null. The title and message come from
            // the library's own string resources.
            instance ?: run {
                val title = activity.getString(R.string.bst_campaign_title)
                val message = activity.getString(R.string.bst_login_needed)
                ErrorActivity.startActivity(activity, title, message)
            }
        }
    }
}
