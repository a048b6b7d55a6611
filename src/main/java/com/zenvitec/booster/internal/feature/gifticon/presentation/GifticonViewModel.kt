/*
 * Drives a gifticon screen: fetch and publish each post Loading, pair a use-case result with the
 * brand theme color, and expose Loaded or Error through viewState. Work runs on the IO scheduler,
 * and results come back on the main thread. Every subscription is held in disposables until
 * onCleared disposes it.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandThemeColor
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

internal class GifticonViewModel(
    private val fetchGifticons: FetchGifticons,
    private val publishGifticon: PublishGifticon,
    private val fetchBrandThemeColor: FetchBrandThemeColor,
    private val userId: String,
) : ViewModel() {

    /**
     * Observers see one of these states at a time, and Loaded needs both the gifticon list and the
     * theme color.
     */
    sealed class ViewState {
        data class Loaded(
            val gifticons: List<Gifticon>,
            val brandThemeColor: BuzzBoosterConfig.BrandThemeColor,
        ) : ViewState()

        object Loading : ViewState()
        object Error : ViewState()
    }

    private val disposables = CompositeDisposable()

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    fun fetch() {
        // postValue lets this run off the main thread; if several values are posted before
        // dispatch, observers see only the last one.
        _viewState.postValue(ViewState.Loading)
        // zipWith waits for both sources and emits one pair; if either fails, the chain goes to
        // the error handler, so a theme-color failure also yields Error.
        val disposable = fetchGifticons(userId)
            .zipWith(fetchBrandThemeColor())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (gifticons, brandThemeColor) ->
                    _viewState.postValue(ViewState.Loaded(gifticons, brandThemeColor))
                },
                {
                    _viewState.postValue(ViewState.Error)
                }
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposing pending subscriptions stops their callbacks from posting state after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }

    fun publish(gifticonId: String) {
        _viewState.postValue(ViewState.Loading)
        // The publish result is destructured as the gifticon list, so a successful publish
        // replaces the shown list with what it returns.
        val disposable = publishGifticon(userId, gifticonId)
            .zipWith(fetchBrandThemeColor())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (gifticons, brandThemeColor) ->
                    _viewState.postValue(ViewState.Loaded(gifticons, brandThemeColor))
                },
                {
                    _viewState.postValue(ViewState.Error)
                }
            )
        disposables.add(disposable)
    }
}
