/*
 * Builds PointRedemptionHistoryViewModel from its injected point-unit and history fetchers and the
 * user id supplied through the UserId qualifier.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import javax.inject.Inject

@UserScope
internal class PointRedemptionHistoryViewModelFactory @Inject constructor(
    private val fetchPointUnit: FetchPointUnit,
    private val fetchPointRedemptionHistories: FetchPointRedemptionHistories,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view model class itself or any supertype of it, such as
        // ViewModel. Any other requested class gets an IllegalArgumentException.
        if (!modelClass.isAssignableFrom(
                PointRedemptionHistoryViewModel::class.java
            )
        ) {
            throw IllegalArgumentException()
        }
        // The cast is unchecked, but the check above ensures T can hold the instance.
        @Suppress("UNCHECKED_CAST")
        return PointRedemptionHistoryViewModel(
            fetchPointRedemptionHistories,
            fetchPointUnit,
            userId,
        ) as T
    }
}
