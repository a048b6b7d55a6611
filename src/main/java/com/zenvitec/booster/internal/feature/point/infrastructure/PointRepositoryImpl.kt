/*
 * Implements PointRepository on top of RemotePointDataSource and adds an in-memory cache of the
 * point unit. fetchPoint stores the unit from each successful response, and fetchPointUnit reads
 * that cache before it goes to the network. Redemption histories pass straight through with no
 * caching.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.feature.point.domain.PointRepository
import io.reactivex.Single
import javax.inject.Inject

internal class PointRepositoryImpl @Inject constructor(
    private val remotePointDataSource: RemotePointDataSource,
) : PointRepository {

    /**
     * Null until a fetchPoint call succeeds; after that it holds the most recent unit, one value
     * for all userIds, for the life of this instance.
     */
    private var cachedPointUnit: String? = null

    private fun updateCachedPointUnit(point: Point) {
        cachedPointUnit = point.unit
    }

    override fun fetchPoint(userId: String): Single<Point> {
        return remotePointDataSource.fetchPoint(userId).doOnSuccess { updateCachedPointUnit(it) }
    }

    override fun fetchPointRedemptionHistories(
        userId: String,
        page: Int,
    ): Single<List<PointRedemptionHistory>> {
        return remotePointDataSource.fetchPointRedemptionHistories(userId, page)
    }

    override fun fetchPointUnit(userId: String): Single<String> {
        // With a cached unit this emits at once and makes no request; otherwise it calls
        // fetchPoint, whose doOnSuccess fills the cache before map extracts the same unit.
        return cachedPointUnit?.let { Single.just(it) }
            ?: fetchPoint(userId).map { point ->
                extractUnit(
                    point = point,
                )
            }
    }

    private fun extractUnit(point: Point): String {
        return point.unit
    }
}
