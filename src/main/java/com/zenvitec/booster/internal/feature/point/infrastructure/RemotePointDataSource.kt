/*
 * Calls BuzzBoosterApi for a user's point balance and redemption history, passing the injected app
 * key on every request, and turns the response DTOs into domain models before they reach the
 * repository.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

internal class RemotePointDataSource @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) {

    fun fetchPoint(userId: String): Single<Point> {
        return buzzBoosterApi.fetchPoint(appKey, userId).map {
            toPointModel(it)
        }
    }

    fun fetchPointRedemptionHistories(
        userId: String,
        page: Int,
    ): Single<List<PointRedemptionHistory>> {
        // The page number is passed through unchanged; the DTO list is then mapped item by item
        // through an Observable and collected back into a Single list in server order, so an empty
        // page yields an empty list.
        return buzzBoosterApi.fetchPointRedemptionHistories(
            buid = userId,
            appKey = appKey,
            page = page,
        ).flatMap { toHistoryModels(it) }
    }

    private fun toHistoryModels(histories: List<PointRedemptionHistoryResponseDto>) =
        Observable.fromIterable(histories).map { toHistoryModel(it) }.toList()

    private fun toPointModel(dto: PointResponseDto) = dto.toModel()

    private fun toHistoryModel(dto: PointRedemptionHistoryResponseDto) =
        dto.toModel()
}
