/*
 * A Retrofit interface that posts one event as the request body and emits the parsed store reply
 * through an RxJava Single.
 */
package com.zenvitec.booster.internal.library.sentrylight.network

import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEvent
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryStoreResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Relative to https://{host}/api/{projectId}/.
 */
internal interface SentryAPI {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL instead of the
     * host root.
     */
    @POST("store/")
    fun sendEvent(@Body event: SentryEvent): Single<SentryStoreResponse>
}
