/*
 * Fetches a user's rewards from the network API, sending the injected app key with the user ID and
 * mapping the response to the domain model.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single
import javax.inject.Inject

internal class MyRewardsServiceImpl @Inject constructor(
    private val boosterAPI: BuzzBoosterApi,
    @AppKey private val appKey: String
) : MyRewardsService {

    override fun fetch(userID: String): Single<MyRewards> {
        // Errors from the API call pass through map unchanged to whoever subscribes.
        return boosterAPI.fetchMyRewards(userID, appKey).map { it.toModel() }
    }
}
