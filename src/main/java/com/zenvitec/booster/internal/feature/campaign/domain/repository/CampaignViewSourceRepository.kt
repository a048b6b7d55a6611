/*
 * Contract for loading a user's campaign button view data as one asynchronous result.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.repository

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignFabViewSource
import io.reactivex.Single

internal interface CampaignViewSourceRepository {
    fun fetchFabViewSource(userId: String): Single<CampaignFabViewSource>
}
