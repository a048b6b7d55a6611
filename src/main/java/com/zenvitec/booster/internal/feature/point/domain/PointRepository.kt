package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Single

interface PointRepository {
    fun fetchPoint(userId: String): Single<Point>

    /**
     * page starts at 0. An empty list means there are no more histories.
     */
    fun fetchPointRedemptionHistories(userId: String, page: Int): Single<List<PointRedemptionHistory>>

    fun fetchPointUnit(userId: String): Single<String>
}
