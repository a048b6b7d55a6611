/*
 * Supplies CampaignListViewModel to ViewModelProvider with the injected FetchCampaigns and the
 * user id bound by @UserId. This lets the view model take constructor arguments that the default
 * provider cannot pass.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import javax.inject.Inject

@UserScope
internal class CampaignListViewModelFactory @Inject constructor(
    private val fetchCampaigns: FetchCampaigns,
    @UserId
    private val userId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only CampaignListViewModel or a supertype of it passes, and the unchecked cast rests on
        // this check; any other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(CampaignListViewModel::class.java)) {
            CampaignListViewModel(fetchCampaigns, userId) as T
        } else {
            throw IllegalArgumentException()
        }
    }
}
