/*
 * Returns a Maybe that emits the user's point only when config.plugins.point is true. When the
 * flag is false, the Maybe completes empty and the repository is never called. Errors from the
 * config fetch or from the repository pass through unchanged.
 */
package com.zenvitec.booster.internal.feature.point.domain

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import javax.inject.Inject

/**
 * Fetches the user's point when the point plugin is enabled in the config.
 */
internal class FetchPoint @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val pointRepository: PointRepository,
) {
    operator fun invoke(
        userId: String,
    ): Maybe<Point> {
        return fetchBuzzBoosterConfig()
            .filter { isPointEnabled(it) }
            .flatMap { fetchPointFromConfig(this, userId, it) }
    }

    companion object {
        private fun isPointEnabled(config: BuzzBoosterConfig): Boolean {
            return config.plugins.point
        }

        private fun fetchPointFromConfig(
            fetchPoint: FetchPoint,
            userId: String,
            config: BuzzBoosterConfig,
        ): MaybeSource<Point> {
            return fetchPoint.pointRepository.fetchPoint(userId).toMaybe()
        }
    }
}
