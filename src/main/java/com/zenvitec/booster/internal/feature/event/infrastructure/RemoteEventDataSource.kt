/*
 * Declares sending one event or a batch to the server, each returning the events sent.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Single

internal interface RemoteEventDataSource {

    fun insertEvent(event: Event): Single<Event>
    fun insertEvents(events: List<Event>): Single<List<Event>>
}
