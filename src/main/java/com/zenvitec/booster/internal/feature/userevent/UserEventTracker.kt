/*
 * Turns UI interactions into BI events. track builds a UserEvent from an enum type and enum-keyed
 * values. It hands the event first to any registered listener and then to the singleton tracker.
 * The tracker adds the current user id and the mapped values, and sends the event through the
 * injected SendBIEvent. Until init has run, instance is null, so only the listener sees events.
 */
package com.zenvitec.booster.internal.feature.userevent

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIScope
import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import javax.inject.Inject

@BoosterBIScope
internal class UserEventTracker {
    @Inject
    internal lateinit var sendBIEvent: SendBIEvent

    private val eventValueMapper = EventValueMapper()

    fun trackBIEventFrom(userEvent: UserEvent) {
        // A missing values map becomes empty, so the mapper always gets a map.
        val eventValues = userEvent.values ?: emptyMap()
        // The user id is null when no BuzzBooster user is set.
        val event = Event(
            BuzzBooster.user?.userId,
            userEvent.name,
            eventValueMapper.eventValuesFrom(eventValues)
        )
        sendBIEvent.invoke(event)
    }

    companion object {
        @Volatile
        internal var instance: UserEventTracker? = null
        /**
         * Gets every dispatched event before BI tracking, even when init has not run.
         */
        internal var listener: UserEventListener? = null

        @JvmStatic
        internal fun init(buzzBoosterComponent: BuzzBoosterComponent) {
            synchronized(this) {
                val tracker = UserEventTracker()
                val biComponent = buzzBoosterComponent.biComponent().build()
                // Injection sets sendBIEvent, which trackBIEventFrom needs, so the instance is
                // published to track only after it.
                biComponent.inject(tracker)
                instance = tracker
            }
        }

        /**
         * Each enum key is replaced by its string, e.g. CAMPAIGN_ID becomes "campaign_id".
         */
        fun track(userEventType: UserEventType, userEventValues: Map<UserEventValueKey, Any>? = null) {
            dispatchUserEvent(
                UserEvent(
                    name = userEventType.value,
                    values = userEventValues?.mapKeys { it.key.value }
                )
            )
        }

        private fun dispatchUserEvent(userEvent: UserEvent) {
            listener?.onUserEvent(userEvent)
            instance?.trackBIEventFrom(userEvent)
        }
    }
}
