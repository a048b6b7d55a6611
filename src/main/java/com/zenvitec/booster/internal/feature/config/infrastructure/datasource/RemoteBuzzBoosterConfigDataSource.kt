/*
 * Fetches the booster config from the remote API with the injected app key and maps the response
 * to the domain model; unlike the local source, any error from the call or mapping reaches
 * subscribers.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.mapper.toModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single
import javax.inject.Inject

internal class RemoteBuzzBoosterConfigDataSource @Inject constructor(
    @AppKey private val appKey: String,
    private val buzzBoosterApi: BuzzBoosterApi
) : BuzzBoosterConfigDataSource {

    override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> {
        return buzzBoosterApi.fetchBuzzBoosterConfig(appKey)
            .map { it.toModel() }
    }
}
