/*
 * Reads the external point plugin setting out of the loaded booster config.
 */
package com.zenvitec.booster.internal.feature.externalpoint.domain

import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import io.reactivex.Single
import javax.inject.Inject

internal class FetchExternalPointPlugin @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig
) {
    /**
     * Each call invokes the config use case again and maps its result; a config error passes
     * through as an error.
     */
    operator fun invoke(): Single<ExternalPointPlugin> {
        return fetchBuzzBoosterConfig
            .invoke()
            .map { it.plugins.externalPoint }
    }
}
