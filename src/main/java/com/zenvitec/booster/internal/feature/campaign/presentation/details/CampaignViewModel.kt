/*
 * Drives one campaign's detail screen: loadCampaign fetches the campaign, config, saved page state
 * and point unit together and posts one combined ViewState, and actionCampaign then sends a
 * participation request and swaps in the returned details. All work runs on the io scheduler, and
 * results come back on the main thread through LiveData. Subscriptions are kept in one
 * CompositeDisposable that is cleared when the ViewModel is cleared. The campaignId stored by
 * loadCampaign is later read by userEnteredPage, and visitedCampaignId makes visit tracking skip a
 * repeat of the same campaign.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds one campaign's detail screen state. Every result posts a new ViewState; only an action
 * result carries the entered flag and point unit over from the current one.
 */
internal class CampaignViewModel(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionService,
    private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState,
    private val fetchPointUnit: FetchPointUnit
) : ViewModel() {
    /**
     * Each subscription is added here so that onCleared can dispose any request still in flight.
     */
    private val disposables = CompositeDisposable()
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState
    /**
     * Set by loadCampaign and read by userEnteredPage, so userEnteredPage saves state for the
     * campaign that was last loaded.
     */
    var campaignId: String = ""
    /**
     * The id of the last campaign whose visit was tracked, or null before any visit is tracked.
     */
    var visitedCampaignId: String? = null

    /**
     * Any field not passed in keeps its default: no pair, no error, not loading, wasEnteredPage
     * true and an empty point unit.
     */
    data class ViewState(
        val campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>? = null,
        val error: Boolean = false,
        val loading: Boolean = false,
        val wasEnteredPage: Boolean = true,
        val pointUnit: String = ""
    )

    /**
     * Does nothing unless the current state holds a campaign pair. Both the loading state and the
     * error states have no pair, so the call is ignored before a successful load and after any
     * error.
     */
    fun actionCampaign(url: String) {
        // 만약에 viewState가 null인경우 그냥 return 해줍니다.
        val (campaign, boosterConfig) = viewState.value?.campaignConfigPair ?: return

        /**
         * The request runs on the io scheduler, and its result is handled on the main thread.
         */
        val disposable = campaignActionService.participate(url, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The pair captured when the call was made is used, not the state at the time
                    // the reply arrives.
                    updateCampaignDetails(
                        campaignConfigPair = Pair(campaign, boosterConfig),
                        viewModel = this,
                        details = it
                    )
                },
                { throwable ->
                    postActionError(viewModel = this, error = throwable)
                }
            )
        disposables.add(disposable)
    }

    fun loadCampaign(campaignId: String) {
        this.campaignId = campaignId
        // Replaces the whole state, so once this post lands the old pair is gone until the load
        // finishes.
        _viewState.postValue(ViewState(loading = true))
        // zip emits only after all four sources succeed; if any one fails, the error handler runs
        // instead. The config and page-state sources choose io themselves; the other two run on io
        // through the outer subscribeOn.
        val disposable = Single.zip(
            this.fetchCampaign.invoke(campaignId, userId),
            this.fetchBuzzBoosterConfig.invoke().subscribeOn(Schedulers.io()),
            this.fetchCampaignPageState.invoke(campaignId).subscribeOn(Schedulers.io()),
            this.fetchPointUnit(userId),
            ::combineLoadResults
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyLoadedCampaign(viewModel = this, combined = it) },
                { throwable -> postLoadError(viewModel = this, error = throwable) }
            )
        disposables.add(disposable)
    }

    /**
     * clear() disposes the pending requests, so their handlers never post to a cleared ViewModel.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Only the last tracked id is compared, so visiting campaigns A, B, A tracks three visits,
     * while A, A tracks one.
     */
    fun trackVisitEvent(campaign: Campaign) {
        if (visitedCampaignId == campaign.id) return
        visitedCampaignId = campaign.id
        val eventData = mapOf(
            UserEventValueKey.PAGE_NAME to CampaignActivity.PAGE_NAME,
            UserEventValueKey.CAMPAIGN_TYPE to campaign.details.type.name
        )
        UserEventTracker.track(UserEventType.PAGE_VISIT, eventData)
    }

    /**
     * Saves the entered flag but leaves viewState unchanged; the flag shows up as wasEnteredPage
     * on the next load.
     */
    fun userEnteredPage() {
        this.updateCampaignPageState.invoke(
            CampaignPageState(
                this.campaignId,
                true
            )
        )
    }

    companion object {

        /**
         * The list is untyped, so this order must match the indexes that applyLoadedCampaign casts
         * by.
         */
        private fun combineLoadResults(
            campaign: Campaign,
            buzzBoosterConfig: BuzzBoosterConfig,
            campaignPageState: CampaignPageState,
            pointUnit: String
        ): List<Any> {
            return listOf(campaign, buzzBoosterConfig, campaignPageState, pointUnit)
        }

        /**
         * Index 0 is the campaign, 1 the config, 2 the page state and 3 the point unit, following
         * combineLoadResults.
         */
        private fun applyLoadedCampaign(viewModel: CampaignViewModel, combined: List<Any>) {
            val campaign = combined[0] as Campaign
            val buzzBoosterConfig = combined[1] as BuzzBoosterConfig
            val campaignPageState = combined[2] as CampaignPageState
            val pointUnit = combined[3] as String
            viewModel._viewState.postValue(
                ViewState(
                    campaignConfigPair = Pair(campaign, buzzBoosterConfig),
                    error = false,
                    loading = false,
                    wasEnteredPage = campaignPageState.isUserEntered,
                    pointUnit = pointUnit
                )
            )
        }

        /**
         * The error state has no pair, so actionCampaign stays a no-op until a later load
         * succeeds.
         */
        private fun postLoadError(viewModel: CampaignViewModel, error: Throwable) {
            viewModel._viewState.postValue(
                ViewState(
                    error = true,
                    loading = false
                )
            )
        }

        /**
         * The pair is replaced, wasEnteredPage and pointUnit are carried over, and error returns to
         * false.
         */
        private fun updateCampaignDetails(campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>, viewModel: CampaignViewModel, details: CampaignDetails) {
            // Only the campaign's details change; the config in the pair is kept.
            val updatedCampaignConfigPair = campaignConfigPair.copy(
                first = campaignConfigPair.first.copy(details = details)
            )
            viewModel._viewState.postValue(
                ViewState(
                    campaignConfigPair = updatedCampaignConfigPair,
                    loading = false,
                    wasEnteredPage = viewModel._viewState.value?.wasEnteredPage ?: true,
                    pointUnit = viewModel._viewState.value?.pointUnit.orEmpty()
                )
            )
        }

        /**
         * Like a load error, this drops the campaign pair, so the screen loses its campaign and
         * further actions are ignored until the next reload.
         */
        private fun postActionError(viewModel: CampaignViewModel, error: Throwable) {
            viewModel._viewState.postValue(
                ViewState(
                    error = true,
                    loading = false
                )
            )
        }
    }
}
