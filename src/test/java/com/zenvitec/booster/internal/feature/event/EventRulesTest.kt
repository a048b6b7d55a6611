/*
 * Tests event handling at three levels. EventValueMapper turns arbitrary values into a map of
 * strings. The public send path is observed on the stub server. Events are kept in Room when the
 * server cannot take them. The BI tests do not use the SDK's singleton; they assemble a
 * BIEventRepositoryImpl by hand over a separate Room database, a delegating DAO and a fake remote,
 * so upload batches and delete failures are under the test's control. Asynchronous work is waited
 * on with booster.await, which polls a condition, and booster.settle, which lets time pass before
 * a final check.
 */
package com.zenvitec.booster.internal.feature.event

import androidx.room.Room
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventRepositoryImpl
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDao
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabase
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.URL
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The rules events rest on: value conversion, the body sent, and Room holding what the server has not taken. */
@RunWith(RobolectricTestRunner::class)
class EventRulesTest {
    @get:Rule
    val booster = BoosterRule(userId = null)

    @Test
    fun valuesBecomeTextAndNestedValuesCompactJson() {
        val mapper = EventValueMapper()
        val date = Date(0)
        val uuid = UUID(1, 2)
        // Scalars, Date, URL and UUID become their string form, for example 3 becomes "3" and 1.5
        // becomes "1.5". Nested maps and lists become JSON text with no spaces.
        assertEquals(
            mapOf(
                "s" to "a", "i" to "3", "d" to "1.5", "b" to "false", "date" to date.toString(),
                "url" to "https://host.example/x", "uuid" to uuid.toString(),
                "map" to """{"k":[1,"two"]}""", "list" to """[{"a":true}]""",
            ),
            mapper.eventValuesFrom(
                mapOf(
                    "s" to "a", "i" to 3, "d" to 1.5, "b" to false, "date" to date, "url" to URL("https://host.example/x"),
                    "uuid" to uuid, "map" to mapOf("k" to listOf(1, "two")), "list" to listOf(mapOf("a" to true)),
                )
            ),
        )
        // JSONObject input is handled too. The spaced nested object is re-serialised compactly
        // with its null kept, and the array "[1, 2.5]" becomes "[1,2.5]".
        val json = JSONObject().put("n", 7).put("o", JSONObject("""{ "x" : { "y" : null } }""")).put("a", JSONArray("[1, 2.5]"))
        assertEquals(mapOf("n" to "7", "o" to """{"x":{"y":null}}""", "a" to "[1,2.5]"), mapper.eventValuesFrom(json))
    }

    @Test
    fun anEventWithoutAUserIsSentWithoutUserId() {
        BuzzBooster.getInstance().sendEvent("anonymous", mapOf("k" to "v"))
        // The send is asynchronous, so the test polls until the stub server has recorded the
        // event.
        assertTrue(booster.await { "anonymous" in booster.server.eventNames() })
        val sent = booster.server.events.first { it["event_name"] == "anonymous" }
        // Without a user the user_id key is left out entirely rather than sent with an empty
        // value.
        assertFalse(sent.containsKey("user_id"))
        assertEquals("v", sent["k"])
        // The time is ISO-8601 in UTC with fractional seconds. Passing the value as the message
        // shows it if the match fails.
        assertTrue(sent["event_time"]!!, sent["event_time"]!!.matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d\.\d+Z""")))
        // UUID.fromString throws on malformed text, so this line is the assertion that event_id is
        // a UUID.
        UUID.fromString(sent["event_id"])
    }

    @Test
    fun anEventTheServerDoesNotTakeStaysStoredWithItsValues() {
        // The SDK's own database instance; the `!!` fails the test if init has not created it.
        val dao = EventDatabaseImpl.instance!!.eventDao()
        // Reads the stored rows on the io scheduler and blocks until they arrive.
        fun stored() = dao.fetchEvents(900).subscribeOn(Schedulers.io()).blockingGet()
        // The server goes down first so that the send cannot succeed.
        booster.server.shutdown()
        BuzzBooster.getInstance().sendEvent("offline", mapOf("n" to 1))
        assertTrue(booster.await { stored().any { it.name == "offline" } })
        booster.settle(1000) // the send has failed by now
        // single also fails if the event was stored twice. The values column holds the mapped
        // values as JSON, so 1 is stored as "1".
        assertEquals("""{"n":"1"}""", stored().single { it.name == "offline" }.values)
    }

    /** A BI repository over a store of its own whose first [failedDeletes] deletes fail; [uploads] gets each batch it sends. */
    private fun biRepository(uploads: MutableList<List<Event>>, failedDeletes: Int = 0): BIEventRepositoryImpl {
        // A database of its own keeps these events apart from the SDK's singleton database.
        val store = Room.databaseBuilder(booster.app, BIEventDatabase::class.java, "bi-test").build().eventDao()
        var deletes = 0
        // Every DAO call goes to the real store except deleteEvents, which is overridden below.
        val dao = object : EventDao by store {
            // With failedDeletes = 1, the first call sees 0 < 1 and errors, while the second sees
            // 1 < 1 and deletes for real.
            override fun deleteEvents(ids: List<String?>?) = if (deletes++ < failedDeletes) Completable.error(IOException("disk")) else store.deleteEvents(ids)
        }
        val remote = object : RemoteEventDataSource {
            override fun insertEvent(event: Event) = Single.just(event)
            // an upload takes a moment, as over the network
            override fun insertEvents(events: List<Event>) = Single.fromCallable { Thread.sleep(200); events.also { uploads += it } }
        }
        // The local source gets an EventDatabase whose only job is to hand out the wrapped DAO.
        return BIEventRepositoryImpl(remote, LocalEventDataSource(object : EventDatabase { override fun eventDao() = dao }))
    }

    @Test
    fun aBurstOfBiEventsIsUploadedOnceEach() {
        // Uploads are appended on background threads while the test thread reads them, hence the
        // copy-on-write list.
        val uploads = CopyOnWriteArrayList<List<Event>>()
        val repository = biRepository(uploads)
        repeat(90) { repository.sendEvent(Event(null, "e$it", emptyMap())) }
        // The test waits for at least 90 uploaded events, then settles and requires exactly 90, so
        // overlapping 200 ms uploads must not send any event twice.
        assertTrue(booster.await { uploads.sumOf { it.size } >= 90 })
        booster.settle(1000)
        assertEquals(90, uploads.sumOf { it.size })
    }

    @Test
    fun aBiBatchWhoseDeleteFailsDoesNotStopTheNextUploads() {
        val uploads = CopyOnWriteArrayList<List<Event>>()
        val repository = biRepository(uploads, failedDeletes = 1)
        repeat(60) { repository.sendEvent(Event(null, "e$it", emptyMap())) }
        // uploads.size counts batches, so a second batch proves that uploading went on after the
        // first delete failed.
        assertTrue(booster.await { uploads.size >= 2 })
    }
}
