/*
 * Pages through a user's point redemption history for a scrolling list. Each load fetches the
 * point unit and one page of histories in parallel on the io scheduler and pairs them. On the main
 * thread it wraps every history with that unit, appends the results to items and posts Loaded
 * holding all pages so far. The first page loads from init, and later pages are requested by
 * handleLastVisibleItem as the list scrolls. isLoading, currentPage and items are shared between
 * the load call and its result handlers.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class PointRedemptionHistoryViewModel(
    private val fetchPointRedemptionHistories: FetchPointRedemptionHistories,
    private val fetchPointUnit: FetchPointUnit,
    private val userId: String
) : ViewModel() {
    var currentPage = 0
    private var isLoading = false
    private val disposables = CompositeDisposable()

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    private val items: MutableList<PointRedemptionHistoryItemViewState> = mutableListOf()

    init {
        loadViewState()
    }

    /**
     * Asks for the next page only when the position equals exactly items.size minus SPARE_COUNT,
     * so with 20 items loaded, position 15 triggers it. With fewer than SPARE_COUNT items the
     * target is negative, so scrolling asks for nothing more.
     */
    fun handleLastVisibleItem(lastVisibleItemPosition: Int) {
        if (lastVisibleItemPosition == items.size - SPARE_COUNT) {
            loadViewState()
        }
    }

    fun loadViewState() {
        // A page that is still on its way is not asked for again.
        if (isLoading) return
        isLoading = true
        _viewState.postValue(ViewState.Loading)

        val requestPointUnit =
            fetchPointUnit
                .invoke(userId)
                .subscribeOn(Schedulers.io())
        val requestRedemptionHistory =
            fetchPointRedemptionHistories
                .invoke(userId, currentPage)
                .subscribeOn(Schedulers.io())

        // zip emits only once both requests succeed. If either request fails, handleLoadError runs
        // and neither result is used.
        val disposable: Disposable =
            Single.zip(
                requestPointUnit,
                requestRedemptionHistory,
                ::makePair
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleLoadSuccess(it) }, { handleLoadError(it) })

        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposes every pending load so that no result handler runs after the view model is gone.
        disposables.clear()
        super.onCleared()
    }

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val items: List<PointRedemptionHistoryItemViewState> = listOf()) :
            ViewState()
        object Error : ViewState()
    }

    data class PointRedemptionHistoryItemViewState(
        val pointRedemptionHistory: PointRedemptionHistory,
        val pointUnit: String
    )

    companion object {
        private fun makePair(pointUnit: String, pointRedemptionHistories: List<PointRedemptionHistory>) = Pair(pointUnit, pointRedemptionHistories)

        private fun PointRedemptionHistoryViewModel.handleLoadSuccess(pair: Pair<String, List<PointRedemptionHistory>>) {
            isLoading = false
            val pointUnit = pair.first
            val pointRedemptionHistories = pair.second

            val pointRedemptionItemViewStates = pointRedemptionHistories.map {
                PointRedemptionHistoryItemViewState(it, pointUnit)
            }
            items.addAll(pointRedemptionItemViewStates)

            _viewState.postValue(ViewState.Loaded(items))
            // The page counter advances only after a successful load, so after an error the next
            // call asks for the same page again.
            currentPage++
        }

        private fun PointRedemptionHistoryViewModel.handleLoadError(e: Throwable) {
            isLoading = false
            _viewState.postValue(ViewState.Error)
        }
        const val SPARE_COUNT = 5
    }
}
