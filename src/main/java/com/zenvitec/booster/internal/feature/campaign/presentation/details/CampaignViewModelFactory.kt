/*
 * Builds CampaignViewModel for the ViewModel provider, passing it the dependencies injected into
 * this factory. These include the user id, bound by the @UserId qualifier. The factory lives in
 * user scope, so each ViewModel it creates is tied to that user.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope

import javax.inject.Inject

@UserScope
internal class CampaignViewModelFactory @Inject constructor(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionService,
    @UserId private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState,
    private val fetchPointUnit: FetchPointUnit
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked; it works because every accepted class is a supertype of
     * CampaignViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets a
        // CampaignViewModel too.
        return if (modelClass.isAssignableFrom(CampaignViewModel::class.java)) {
            CampaignViewModel(
                fetchCampaign = fetchCampaign,
                fetchBuzzBoosterConfig = fetchBuzzBoosterConfig,
                campaignActionService = campaignActionService,
                userId = userId,
                updateCampaignPageState = updateCampaignPageState,
                fetchCampaignPageState = fetchCampaignPageState,
                fetchPointUnit = fetchPointUnit
            ) as T
        } else {
            // Any other requested class fails with an exception that carries no message.
            throw IllegalArgumentException()
        }
    }
}
