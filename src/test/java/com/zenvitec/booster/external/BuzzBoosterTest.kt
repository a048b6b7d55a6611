/*
 * Exercises the public calls of BuzzBooster from a host activity against the test server that
 * BoosterRule starts: init and its config fetch, setUser and logout, the three sendEvent forms,
 * batched UI events, the user event listener, finishActivity and destroy. Because network work
 * runs on Rx io threads, each check polls with booster.await and then reads the server's recorded
 * paths, requests and events.
 */
package com.zenvitec.booster.external

import android.app.Activity
import android.widget.TextView
import com.google.gson.JsonParser
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.CampaignEntryView
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BoosterServer
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The public calls of BuzzBooster, from a host activity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BuzzBoosterTest {
    /**
     * When each test starts, the rule has run init and setUser with u1, so u1's profile event is
     * already queued.
     */
    @get:Rule
    val booster = BoosterRule()

    private val host: Activity by lazy { host() }
    /**
     * A getter rather than a stored value, so after restartAs, or destroy and init, it returns the
     * current instance.
     */
    private val sdk get() = BuzzBooster.getInstance()

    /**
     * The first recorded event with that name. It throws NoSuchElementException if none has
     * arrived, so call it only after awaiting the name.
     */
    private fun event(name: String) = booster.server.events.first { it["event_name"] == name }

    @Test
    fun initFetchesTheConfigAndHandsItToTheQueuedEvents() {
        // the profile event queued by setUser waits for the config and goes out after it
        assertTrue(booster.await { "bb_set_user_profile" in booster.server.eventNames() })
        val paths = booster.server.paths()
        // indexOf gives -1 for a missing path, so the range check needs both paths present and the
        // config GET first. For example, config at 0 and event POST at 2 passes because 0 is in 0
        // until 2.
        assertTrue(paths.indexOf("GET /sdk/booster-app/config") in 0 until paths.indexOf("POST /sdk/booster-app/event"))

        // an app whose config has sdk_enable false drops every event
        booster.restartAs(BoosterServer.OFF_APP_KEY)
        // Sent right after restartAs, before the off app's config answer arrives, so the event can
        // only be queued.
        sdk.sendEvent("dropped")
        assertTrue(booster.await { "GET /sdk/off-app/config" in booster.server.paths() })
        // A further second of looper time after the config fetch gives a queued event time to go
        // out if it were going to.
        booster.settle(1000)
        // The prefix matches both the single event path and the batched events path.
        assertFalse(booster.server.paths().any { it.startsWith("POST /sdk/off-app/event") })
    }

    @Test
    fun setUserBuildsTheUserPartsStoresItAndSendsItsProfile() {
        // (a queued event takes the user of the moment it goes out, so u1's profile goes first)
        assertTrue(booster.await { "bb_set_user_profile" in booster.server.eventNames() })
        // The builder mixes string, number and boolean values along with the opt-in flag.
        BuzzBooster.setUser(
            BuzzBoosterUser.Builder().setUserId("u2").setOptInMarketing(true).addProperty("tier", "gold").addProperty("age", 30).build()
        )
        // setUser builds the user components and stores the user locally straight away, so no
        // await is needed here.
        assertNotNull(BuzzBooster.userComponent)
        assertNotNull(BuzzBooster.referralComponent)
        assertEquals("u2", sdk.localUserDataSource.getUser().userId)
        assertTrue(booster.await { booster.server.events.any { it["event_name"] == "bb_set_user_profile" && it["user_id"] == "u2" } })
        val profile = booster.server.events.first { it["event_name"] == "bb_set_user_profile" && it["user_id"] == "u2" }
        // Property values reach the server as strings: 30 as "30" and true as "true".
        assertEquals(listOf("gold", "30", "true"), listOf(profile["tier"], profile["age"], profile["opt_in_marketing"]))

        // setUser(null) logs out: the user parts go, and showHome asks for a login
        BuzzBooster.setUser(null)
        // Logout also takes effect at once: the components are cleared and the first value from
        // isUserLoggedIn is already false.
        assertNull(BuzzBooster.userComponent)
        assertNull(BuzzBooster.referralComponent)
        assertFalse(BuzzBooster.isUserLoggedIn().blockingFirst())
        sdk.showHome(host)
        // With no user, the login error screen is started. awaitNext is given no activity, so it
        // looks among the application's started activities.
        val error = booster.awaitNext(ErrorActivity::class.java)
        assertEquals(error.getString(R.string.bst_login_needed), error.findViewById<TextView>(R.id.errorMessageTextView).text.toString())

        // build() without setUserId throws a RuntimeException.
        assertThrows(RuntimeException::class.java) { BuzzBoosterUser.Builder().addProperty("tier", "gold").build() }
    }

    @Test
    fun sendEventInItsThreeFormsStoresTheEventAndSendsItsValues() {
        sdk.sendEvent("plain")
        sdk.sendEvent("mapped", mapOf("count" to 3, "vip" to true, "items" to listOf("a", "b")))
        sdk.sendEvent("json", JSONObject("""{"price":1200,"meta":{"k":"v"}}"""))
        assertTrue(booster.await { booster.server.eventNames().containsAll(listOf("plain", "mapped", "json")) })
        assertEquals("u1", event("plain")["user_id"])
        // Map values are flattened to strings: 3 to "3", true to "true", and the list to its JSON
        // array text.
        assertEquals(listOf("3", "true", """["a","b"]"""), listOf("count", "vip", "items").map { event("mapped")[it] })
        // A nested JSON object arrives as its own JSON text.
        assertEquals(listOf("1200", """{"k":"v"}"""), listOf("price", "meta").map { event("json")[it] })
        // each event sat in Room until the server took it
        val dao = EventDatabaseImpl.instance!!.eventDao()
        // Room rejects queries on the main thread, hence subscribeOn(io) before blockingGet. A
        // count of zero means every stored event was deleted once the server took it.
        assertTrue(booster.await { dao.fetchEventCount().subscribeOn(Schedulers.io()).blockingGet() == 0 })
    }

    @Test
    fun theSdksOwnUiEventsGoToEventsInBatchesOfThirty() {
        // (views left by earlier tests may add a few events of their own to the count)
        repeat(30) { UserEventTracker.track(UserEventType.CAMPAIGN_LIST_ITEM_SHOW, mapOf(UserEventValueKey.CAMPAIGN_ID to "c$it")) }
        // the batch closes on the count, long before its 30 s timer
        assertTrue(booster.await { "POST /sdk/booster-app/events" in booster.server.paths() })
        // The recorded body is cloned before reading, because reading an okio Buffer consumes it
        // and would leave the request empty for any later lookup.
        val batch = JsonParser.parseString(booster.server.requests.first { it.path == "/sdk/booster-app/events" }.body.clone().readUtf8())
            .asJsonArray.map { it.asJsonObject }
        assertTrue(batch.size >= 30)
        val mine = batch.filter { it["event_name"].asString == "bb_campaign_list_item_show" }
        // The ids run c0 to c29 in order of tracking, and comparing sets ignores their order
        // within the batch.
        assertEquals((mine.indices).map { "c$it" }.toSet(), mine.map { it["campaign_id"].asString }.toSet())
        assertEquals("u1", mine[0]["user_id"].asString)
        // sent events leave the BI store
        val sent = mine.map { it["event_id"].asString }.toSet()
        val dao = BIEventDatabase.instance!!.eventDao()
        // Polls until none of the sent event ids is left in the BI event store.
        assertTrue(booster.await { dao.fetchEvents(900).subscribeOn(Schedulers.io()).blockingGet().none { it.id in sent } })
    }

    @Test
    fun theUserEventListenerGetsTheSdksUserEventsUntilRemoved() {
        // A thread-safe list, because the listener can be called from a thread other than the one
        // that reads the list.
        val received = CopyOnWriteArrayList<UserEvent>()
        sdk.setUserEventListener(object : UserEventListener {
            // (screens left open by earlier tests may still report their own events)
            override fun onUserEvent(userEvent: UserEvent) {
                if (userEvent.values?.get("campaign_entry_point_name") == "main_banner") received += userEvent
            }
        })
        // the host places an entry view; it is shown once the user is logged in, and tapped
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val entry = CampaignEntryView(screen.get()).apply { setEntryName("main_banner") }
        screen.get().setContentView(entry)
        // The show event fires once the view is attached and the rule's u1 is logged in, so
        // waiting for a non-empty list waits for it.
        assertTrue(booster.await { received.isNotEmpty() })
        // The list is compared right after performClick with no await, so the click event has to
        // reach the listener during the click itself.
        entry.performClick()
        assertEquals(
            listOf(
                UserEvent("bb_campaign_entry_point_show", mapOf("campaign_entry_point_name" to "main_banner")),
                UserEvent("bb_campaign_entry_point_click", mapOf("campaign_entry_point_name" to "main_banner")),
            ),
            received,
        )

        sdk.removeUserEventListener()
        entry.performClick()
        // After removal a further click reaches no listener, so the count stays at 2.
        assertEquals(2, received.size)
        // Destroying the screen stops its entry view from reporting events into later tests.
        screen.destroy()
    }

    @Test
    fun finishActivityClosesTheOpenSdkActivityWithThatTag() {
        sdk.showHome(host)
        // Building the started HomeActivity makes it an open activity that finishActivity can
        // find.
        val home = booster.awaitNext(HomeActivity::class.java)

        // A tag with no open activity must leave Home untouched, and 200 ms of looper time lets
        // any posted finishing work run first.
        sdk.finishActivity(booster.app, BuzzBoosterActivityTag.ERROR)
        booster.settle(200)
        assertFalse(home.isFinishing)

        sdk.finishActivity(booster.app, BuzzBoosterActivityTag.HOME)
        // Home may be finished through posted work, so the test polls isFinishing.
        assertTrue(booster.await { home.isFinishing })
    }

    @Test
    fun destroyDropsQueuedEventsAndGetInstanceThrowsWithoutAnInstance() {
        BuzzBooster.destroy()
        // After destroy there is no instance, so getInstance throws.
        assertThrows(RuntimeException::class.java) { BuzzBooster.getInstance() }

        // a server that holds the config back, so that the event below is still queued at destroy
        val release = CountDownLatch(1)
        val arrived = CopyOnWriteArrayList<String>()
        // The config body the main server would give for this app key, so the held server answers
        // the same way once released.
        val config = booster.server.state.apps.getValue(BoosterServer.APP_KEY).get("config").toString()
        val held = MockWebServer().apply {
            setDispatcher(object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    arrived += "${request.method} ${request.path}"
                    // The config request blocks on the dispatcher thread until release counts
                    // down, for at most five seconds. Every other request gets an empty JSON
                    // array.
                    if (request.path!!.endsWith("/config")) release.await(5, TimeUnit.SECONDS)
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(if (request.path!!.endsWith("/config")) config else "[]")
                }
            })
            // Bound to loopback on port 0, so the system picks a free port.
            start(InetAddress.getByName("127.0.0.1"), 0)
        }
        try {
            // commit writes synchronously, so init below already finds the held server's address
            // in the preferences the SDK reads.
            booster.app.getSharedPreferences(BoosterServer.PREFS_FILE, 0).edit().putString(BoosterServer.PREFS_KEY, "http://127.0.0.1:${held.port}/").commit()
            BuzzBooster.init(booster.app, BuzzBoosterConfig(BoosterServer.APP_KEY))
            assertNotNull(BuzzBooster.getInstance())
            // Sent while the config request is blocked, so the event can only sit in the queue.
            BuzzBooster.getInstance().sendEvent("queued")
            assertTrue(booster.await { arrived.any { it.endsWith("/config") } })
            // destroy runs while the config answer is still being held back.
            BuzzBooster.destroy()
            assertThrows(RuntimeException::class.java) { BuzzBooster.getInstance() }

            // The config answer arrives only after destroy, so no POST may follow within a second
            // of looper time.
            release.countDown()
            booster.settle(1000)
            assertFalse(arrived.toString(), arrived.any { it.startsWith("POST") })
        } finally {
            // Released again in finally so that the dispatcher thread is not left waiting when an
            // assert fails early; a second countDown has no effect.
            release.countDown()
            held.shutdown()
        }
    }
}
