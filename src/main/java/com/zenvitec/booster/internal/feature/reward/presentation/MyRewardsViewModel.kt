/*
 * Loads a user's rewards together with the booster configuration and exposes them as one ViewState
 * through LiveData. loadReward zips the two fetches, runs them on the IO scheduler and delivers
 * the paired result on the main thread. There, publishViewState maps the config's plugin flags,
 * theme color and the rewards into the state. Subscriptions are held in a CompositeDisposable that
 * onCleared empties.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class MyRewardsViewModel(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val fetchMyRewards: FetchMyRewards,
    private val userId: String,
) : ViewModel() {

    /**
     * Snapshot the screen renders; externalPointLandingUrl is empty whenever
     * isExternalPointEnabled is false.
     */
    data class ViewState(
        val isPointEnabled: Boolean,
        val isExternalPointEnabled: Boolean,
        val externalPointLandingUrl: String,
        val isGifticonEnabled: Boolean,
        val isCouponEnabled: Boolean,
        val myRewards: MyRewards,
        val color: String,
    )

    val viewState: LiveData<ViewState>
        get() = _viewState
    private val _viewState = MutableLiveData<ViewState>()

    private val disposables = CompositeDisposable()

    /**
     * Each call starts a new subscription. Single.zip emits only after both fetches succeed, and
     * an error from either one goes to onLoadFailed with no state published.
     */
    fun loadReward() {
        disposables.add(
            Single.zip(
                fetchMyRewards.invoke(userId),
                fetchBuzzBoosterConfig.invoke(),
                ::zipRewardAndConfig
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::publishViewState,
                    this::onLoadFailed
                )
        )
    }

    override fun onCleared() {
        // Disposes in-flight loads so their results are not delivered after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    private fun zipRewardAndConfig(
        myRewards: MyRewards,
        buzzBoosterConfig: BuzzBoosterConfig
    ): Pair<MyRewards, BuzzBoosterConfig> = myRewards to buzzBoosterConfig

    /**
     * Only the Enabled variant of the external point plugin carries a landing URL, so any other
     * variant yields an empty URL and a false enabled flag.
     */
    private fun publishViewState(pair : Pair<MyRewards, BuzzBoosterConfig>) {
        val (myRewards, config) = pair
        val externalPoint = config.plugins.externalPoint
        val externalPointLandingUrl =
            (externalPoint as? ExternalPointPlugin.Enabled)?.landingUrl ?: ""

        this._viewState.postValue(
            ViewState(
                isPointEnabled = config.plugins.point,
                isExternalPointEnabled = externalPoint is ExternalPointPlugin.Enabled,
                externalPointLandingUrl = externalPointLandingUrl,
                isGifticonEnabled = config.plugins.isGifticonEnabled,
                isCouponEnabled = config.plugins.isCouponEnabled,
                myRewards = myRewards,
                color = config.brandThemeColor.primary
            )
        )
    }

    private fun onLoadFailed(e: Throwable?) {
        // Load errors are ignored
    }
}
