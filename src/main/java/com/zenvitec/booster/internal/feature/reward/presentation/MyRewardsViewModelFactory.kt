/*
 * Builds a MyRewardsViewModel for the ViewModelProvider from the config use case, the rewards use
 * case and the user id bound under UserId. It holds these three for the life of its UserScope
 * component.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import javax.inject.Inject

@UserScope
internal class MyRewardsViewModelFactory @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val fetchMyRewards: FetchMyRewards,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts MyRewardsViewModel or any of its supertypes. Any other class gets an
        // IllegalArgumentException with no message.
        if (!modelClass.isAssignableFrom(MyRewardsViewModel::class.java)) {
            throw IllegalArgumentException()
        }
        @Suppress("UNCHECKED_CAST")
        return MyRewardsViewModel(fetchBuzzBoosterConfig, fetchMyRewards, userId) as T
    }
}
