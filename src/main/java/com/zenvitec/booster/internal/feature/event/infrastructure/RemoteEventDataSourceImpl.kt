/*
 * Sends events through BuzzBoosterApi, adding the injected user UUID and app key to every request
 * and converting events to request bodies with toBody.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import com.zenvitec.booster.internal.library.network.di.BuzzUUID
import io.reactivex.Single
import javax.inject.Inject

internal class RemoteEventDataSourceImpl @Inject constructor(
        private val buzzBoosterApi: BuzzBoosterApi,
        @AppKey private val appKey: String,
        @BuzzUUID private val buzzUuid: String
) : RemoteEventDataSource {

    override fun insertEvent(event: Event): Single<Event> {
        return buzzBoosterApi.sendEvent(
                buzzUuid,
                event.toBody(),
                appKey
        ).toSingle { event }
    }

    /**
     * The whole batch goes out in a single sendEvents request.
     */
    override fun insertEvents(events: List<Event>): Single<List<Event>> {
        return buzzBoosterApi.sendEvents(
            buzzUuid,
            events.toBody(),
            appKey
        ).toSingle { events }
    }
}
