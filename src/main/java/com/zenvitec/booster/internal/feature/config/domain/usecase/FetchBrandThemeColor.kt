/*
 * Narrows the full config fetch to its brand colors. It maps each config emitted by
 * FetchBuzzBoosterConfig to brandThemeColor, so errors and timing come from that call.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import io.reactivex.Single
import javax.inject.Inject

internal data class FetchBrandThemeColor @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig
) {
    operator fun invoke(): Single<BuzzBoosterConfig.BrandThemeColor> {
        return fetchBuzzBoosterConfig().map { it.brandThemeColor }
    }
}
