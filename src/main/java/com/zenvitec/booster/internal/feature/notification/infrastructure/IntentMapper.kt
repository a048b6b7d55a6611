/*
 * Turns the fields of a notification into the Intent to open when it is tapped. getIntent reads
 * three keys through the caller's lookup function and hands the first non-empty value to one of
 * the private builders. Each builder returns an Intent, or null when nothing fits. Every Intent it
 * returns carries the IS_NOTIFICATION_ENTRY extra set to true.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.library.logger.BuzzLog
import javax.inject.Inject

class IntentMapper @Inject constructor(private val context: Context) {

    private fun makeCampaignIntent(campaignId: String): Intent {
        return CampaignActivity.makeStartActivityIntent(context, campaignId)
    }

    private fun makeDeeplinkIntent(deeplink: String): Intent {
        // The string is parsed but not checked here, so any text yields an ACTION_VIEW Intent.
        return Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
    }

    private fun makeDestinationIntent(destination: String): Intent? {
        // Both "home" and "campaignList" open HomeActivity. Any name not listed is logged and
        // gives null.
        return when (destination) {
            "home" -> HomeActivity.makeStartActivityIntent(context)
            "campaignList" -> HomeActivity.makeStartActivityIntent(context)
            "inAppMessage" -> {
                BuzzLog.e("IntentMapper", "in-app message is not supported yet")
                null
            }
            "gifticon" -> GifticonListActivity.makeStartActivityIntent(context)
            "externalPointExchange" -> ExternalPointExchangeActivity.makeStartActivityIntent(context)
            "referral" -> ReferralActivity.makeStartActivityIntent(context)
            "pointRedemptionHistory" -> PointRedemptionHistoryActivity.makeStartActivityIntent(context)
            else -> {
                BuzzLog.e("IntentMapper", "cannot find intent: destination($destination)")
                null
            }
        }
    }

    // Deeplink takes precedence over campaign id, which takes precedence over destination.
    fun getIntent(getter: (key: String) -> String?): Intent? {
        // All three values are read before choosing. An empty string counts as absent, so deeplink
        // "" with campaignId "c1" gives the campaign Intent.
        val deeplink = getter(DEEPLINK_KEY)
        val campaignId = getter(CAMPAIGN_ID_KEY)
        val destination = getter(DESTINATION_KEY)
        return when {
            !deeplink.isNullOrEmpty() -> makeDeeplinkIntent(deeplink)
            !campaignId.isNullOrEmpty() -> makeCampaignIntent(campaignId)
            !destination.isNullOrEmpty() -> makeDestinationIntent(destination)
            else -> {
                BuzzLog.e(
                    "IntentMapper",
                    "cannot find intent: deeplink($deeplink), campaignId($campaignId), destination($destination)"
                )
                null
            }
        }?.apply {
            putExtra(IS_NOTIFICATION_ENTRY, true)
        }
    }

    companion object {
        /**
         * Keys passed to the getter, so they must match the key names in the notification data.
         */
        const val DEEPLINK_KEY = "deeplink"
        const val CAMPAIGN_ID_KEY = "campaignId"
        const val DESTINATION_KEY = "destination"
        const val IS_NOTIFICATION_ENTRY = "isBuzzBoosterNotificationEntry"
    }
}
