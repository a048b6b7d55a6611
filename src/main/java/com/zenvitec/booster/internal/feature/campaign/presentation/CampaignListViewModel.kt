/*
 * Turns campaign fetches for one user into Loading, Loaded or Error states that the list screen
 * observes. loadCampaigns posts Loading, runs FetchCampaigns on the io scheduler and posts the
 * outcome from the main thread. An empty result becomes an Error state rather than an empty
 * Loaded. Subscriptions are collected so they can be disposed when the view model is cleared.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class CampaignListViewModel(private val fetchCampaigns: FetchCampaigns, private val userId: String) : ViewModel() {
    sealed class CampaignViewState {
        object Loading : CampaignViewState()
        data class Loaded(val campaigns: List<Campaign> = emptyList()) : CampaignViewState()
        data class Error(val messageResId: Int) : CampaignViewState() // Message Id should be provided as resource Id, not passed as a string
    }

    private val disposables = CompositeDisposable()
    private val viewStateLiveData = MutableLiveData<CampaignViewState>()

    val viewState: LiveData<CampaignViewState>
        get() = viewStateLiveData

    private fun postCampaignsResult(campaigns: List<Campaign>) {
        // Zero campaigns map to Error with the empty-campaign message, so the screen shows text
        // instead of a blank list; one or more map to Loaded.
        val result: CampaignViewState = if (campaigns.isEmpty())
            CampaignViewState.Error(R.string.bst_empty_campaign_message)
        else
            CampaignViewState.Loaded(campaigns)
        viewStateLiveData.postValue(result)
    }

    fun loadCampaigns() {
        viewStateLiveData.postValue(CampaignViewState.Loading)
        // Each call starts a new subscription without cancelling earlier ones, so overlapping
        // loads each post their own result.
        val disposable = fetchCampaigns(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ campaigns ->
                postCampaignsResult(campaigns)
            }, { error ->
                postLoadFailure(error)
            })
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear() disposes all pending fetches, so no state is posted once the view model is gone.
        disposables.clear()
        super.onCleared()
    }

    private fun postLoadFailure(throwable: Throwable) {
        // Every failure maps to the same load-failure message resource, whatever the error.
        val loadFailure = CampaignViewState.Error(R.string.bst_fail_to_load_campaigns)
        viewStateLiveData.postValue(loadFailure)
    }
}
