/*
 * Stores the campaign button's color and icon URL as two shared-preference strings and rebuilds
 * view data from them, reading the values again on each subscription.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignFabViewSource
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.get
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set
import io.reactivex.Single
import java.security.InvalidParameterException
import javax.inject.Inject

internal class LocalCampaignViewSourceDataSource @Inject constructor(
    private val prefs: SharedPreferences) {

    fun fetchFabViewSource(): Single<CampaignFabViewSource> {

        // Succeeds when either value is non-empty; when both are empty it fails with
        // InvalidParameterException, which tryOnError drops if the subscriber is already disposed.
        // The tooltip is always blank.
        return Single.create { emitter ->
            val fabColor: String = prefs[CAMPAIGN_FAB_COLOR_KEY]
            val fabIconUrl: String = prefs[CAMPAIGN_FAB_ICON_URL_KEY]
            val viewSource = CampaignFabViewSource(
                iconUrl = fabIconUrl,
                tooltipMessage = "",
                color = fabColor
            )
            if (fabColor.isNotEmpty() || fabIconUrl.isNotEmpty()) {
                emitter.onSuccess(viewSource)
            } else {
                emitter.tryOnError(InvalidParameterException())
            }
        }
    }

    /**
     * Writes both keys; the tooltip message is not stored, so a fetch never returns it.
     */
    fun saveFabViewSource(campaignFabViewSource: CampaignFabViewSource) {
        prefs.set(CAMPAIGN_FAB_COLOR_KEY, campaignFabViewSource.color)
        prefs.set(CAMPAIGN_FAB_ICON_URL_KEY, campaignFabViewSource.iconUrl)
    }

    companion object {
        const val CAMPAIGN_FAB_COLOR_KEY = "BoosterCampaignFabColor"
        const val CAMPAIGN_FAB_ICON_URL_KEY = "BoosterCampaignFabIconUrl"
    }
}
