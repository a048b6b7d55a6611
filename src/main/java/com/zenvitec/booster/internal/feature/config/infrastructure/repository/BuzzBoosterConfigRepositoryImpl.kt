/*
 * Serves the config from an in-memory copy while it is less than ten minutes old, and otherwise
 * asks the remote source. A remote success is saved to the local source, kept in memory and
 * restarts the clock. A remote error is replaced by whatever the local source returns. The two
 * private fields are the only shared state, and only cacheConfig writes them.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.repository

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource
import io.reactivex.Single
import javax.inject.Inject

internal class BuzzBoosterConfigRepositoryImpl @Inject constructor(
    private val localDataSource: LocalBuzzBoosterConfigDataSource,
    private val remoteDataSource: RemoteBuzzBoosterConfigDataSource
) : BuzzBoosterConfigRepository {

    /**
     * Starts at zero, but cachedConfig is still null then, so the first call always goes remote.
     */
    private var lastCachedTime: Long = 0L
    private var cachedConfig: BuzzBoosterConfig? = null


    override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> {
        val inMemory = cachedConfig
        // The copy is reused only when it exists and is fresh; a stale copy triggers a new remote
        // fetch.
        if (inMemory != null && isCacheFresh()) return Single.just(inMemory)

        return remoteDataSource.fetchBuzzBoosterConfig()
            .doOnSuccess { cacheConfig(it) }
            .onErrorResumeNext { error -> fallbackToLocal(error) }
    }

    private fun cacheConfig(config: BuzzBoosterConfig) {
        localDataSource.saveBuzzBoosterConfig(config)
        cachedConfig = config
        lastCachedTime = System.currentTimeMillis()
    }

    /**
     * The remote error is dropped, and the local result is not put in memory, so each later call
     * tries the remote source again.
     */
    private fun fallbackToLocal(error: Throwable) = localDataSource.fetchBuzzBoosterConfig()

    /**
     * Example: cached at 1,000,000 ms, so 1,599,999 is fresh (599,999 < 600,000) and 1,600,000 is
     * stale.
     */
    private fun isCacheFresh(): Boolean = System.currentTimeMillis() - lastCachedTime < CACHE_TIME

    companion object {
        /**
         * 600,000 ms; the Int widens to Long in the freshness comparison.
         */
        private const val CACHE_TIME = 10 * 60 * 1000
    }
}
