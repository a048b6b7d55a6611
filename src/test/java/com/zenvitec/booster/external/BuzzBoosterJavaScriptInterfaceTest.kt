/*
 * Posts JSON messages straight into BuzzBoosterJavaScriptInterface.postMessage and checks their
 * effects. Screen methods start the SDK's activities, sendEvent and setUser reach the test server
 * as events, and an unknown or malformed message produces an error log entry. BoosterRule has
 * already run init with user u1 against the test server, and results are polled with booster.await
 * because the network work runs off the main thread.
 */
package com.zenvitec.booster.external

import android.app.Activity
import android.util.Log
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Messages a web page posts through the bridge, as the WebView hands them to postMessage. */
@RunWith(RobolectricTestRunner::class)
class BuzzBoosterJavaScriptInterfaceTest {
    @get:Rule
    val booster = BoosterRule()

    private val host: Activity by lazy { host() }
    /**
     * Lazy, so the host activity and bridge are built inside the test, after the rule's before()
     * has initialised the SDK, and not when the test instance is constructed.
     */
    private val bridge by lazy { BuzzBoosterJavaScriptInterface(host) }

    @Test
    fun screenMethodsOpenTheirScreens() {
        // The three screens are started through the application, so the check below reads the
        // application's started intents rather than the host's.
        bridge.postMessage("""{"method":"showHome"}""")
        bridge.postMessage("""{"method":"showInAppMessage"}""")
        bridge.postMessage("""{"method":"showNaverPayExchange"}""")

        val wanted = setOf(HomeActivity::class.java.name, InAppMessageActivity::class.java.name, ExternalPointExchangeActivity::class.java.name)
        val started = mutableSetOf<String>()
        assertTrue(started.toString(), booster.await {
            // nextStartedActivity removes each intent it returns, so names are gathered into a set
            // across polls until all three screens have appeared, in any order.
            generateSequence { shadowOf(booster.app).nextStartedActivity }.forEach { started += it.component!!.className }
            started.containsAll(wanted)
        })
    }

    @Test
    fun dataMethodsReachTheSdkAndUnknownOrBrokenMessagesAreOnlyLogged() {
        // The values nested in event_values become fields of the event as it reaches the server.
        bridge.postMessage("""{"method":"sendEvent","parameters":{"event_name":"web_buy","event_values":{"price":1200,"tags":["a","b"]}}}""")
        bridge.postMessage("""{"method":"setUser","parameters":{"user_id":"web-user","properties":{"tier":"gold"}}}""")
        assertTrue(booster.await { booster.server.eventNames().contains("web_buy") })
        val buy = booster.server.events.first { it["event_name"] == "web_buy" }
        // Values arrive as strings: the number 1200 as "1200" and the array as its JSON text.
        assertEquals(listOf("1200", """["a","b"]"""), listOf(buy["price"], buy["tags"]))
        // setUser through the bridge changes BuzzBooster.user at once, before any network answer.
        assertEquals("web-user", BuzzBooster.user?.userId)
        assertTrue(booster.await { booster.server.events.any { it["event_name"] == "bb_set_user_profile" && it["user_id"] == "web-user" } })
        val profile = booster.server.events.last { it["event_name"] == "bb_set_user_profile" }
        assertEquals("gold", profile["tier"])
        // The message set no opt-in, so the profile has no opt_in_marketing key at all.
        assertFalse(profile.containsKey("opt_in_marketing"))

        // the SDK's own log switch (log.tag.debug.zenvitec.booster)
        ShadowLog.setLoggable("debug.zenvitec.booster", Log.DEBUG)
        // shareScreen is no known method. sendEvent without parameters and text that is not JSON
        // both fail while being handled, which gives the generic error twice.
        bridge.postMessage("""{"method":"shareScreen"}""")
        bridge.postMessage("""{"method":"sendEvent"}""")
        bridge.postMessage("not json")
        // Only ERROR entries under the SDK's tag are compared, in order, so the three messages
        // must be logged in the order they were posted.
        val errors = ShadowLog.getLogsForTag("BZ BuzzBooster").filter { it.type == Log.ERROR }.map { it.msg }
        assertEquals(listOf("Unknown method: shareScreen") + List(2) { "Error occurred while handling javascript message" }, errors)
    }
}
