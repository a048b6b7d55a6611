/*
 * Fetches the user's point unit and replaces any repository error with Point.DEFAULT_POINT_UNIT,
 * so the returned Single emits a value instead of failing.
 */
package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Single
import javax.inject.Inject

class FetchPointUnit @Inject constructor(
    private val pointRepository: PointRepository,
) {
    operator fun invoke(
        userId: String,
    ): Single<String> {
        return pointRepository.fetchPointUnit(userId)
            .onErrorReturn { emptyUnitOnError() }
    }

    companion object {
        private fun emptyUnitOnError(): String {
            return Point.DEFAULT_POINT_UNIT
        }
    }
}
