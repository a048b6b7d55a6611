package com.zenvitec.booster.internal.feature.campaign.domain.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import io.reactivex.Single

internal interface CampaignActionService {
    /**
     * Sends the action at url for the user and gives the page as it stands after it.
     */
    fun participate(url: String, userId: String): Single<CampaignDetails>
}
