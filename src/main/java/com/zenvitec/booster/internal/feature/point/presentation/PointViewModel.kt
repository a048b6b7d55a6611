/*
 * Holds a user's point for display. It starts as NoPointViewState, loads the point from init
 * through fetchPoint on the io scheduler, and moves to PointLoadedViewState once a point arrives
 * on the main thread. An error and completion both post NoPointViewState.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.point.domain.Point
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class PointViewModel(
    private val fetchPoint: FetchPoint,
    private val userId: String
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val _viewState = MutableLiveData<ViewState>(ViewState.NoPointViewState)
    val viewState: LiveData<ViewState>
        get() = _viewState

    init {
        loadViewState()
    }

    fun loadViewState() {
        // Each call starts its own subscription. All of them stay in disposables until onCleared
        // clears them, so no handler runs after that.
        val disposable: Disposable =
            fetchPoint
                .invoke(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handlePointLoaded(it) }, { handlePointError(it) }, { handlePointCompleted() })

        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    sealed class ViewState {
        object NoPointViewState : ViewState()
        data class PointLoadedViewState(val point: Point) : ViewState()
    }

    companion object {
        private fun PointViewModel.handlePointLoaded(point: Point) {
            _viewState.postValue(ViewState.PointLoadedViewState(point))
        }

        private fun PointViewModel.handlePointError(error: Throwable) {
            _viewState.postValue(ViewState.NoPointViewState)
        }

        private fun PointViewModel.handlePointCompleted() {
            _viewState.postValue(ViewState.NoPointViewState)
        }
    }
}
