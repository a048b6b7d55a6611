// Stand-in for the SDK's backend server: an okhttp3 MockWebServer on 127.0.0.1 that answers the calls of BuzzBoosterApi from BoosterState.
package stubs.server

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Usage: `val server = BoosterServer().start(); server.pointSdkAt(context)`, then
 * `BuzzBooster.init(context, BuzzBoosterConfig(BoosterServer.APP_KEY))`; `server.shutdown()` at the end.
 */
class BoosterServer(private val seedJson: String = defaultSeed()) {
    private val server = MockWebServer()
    private val gson = Gson()

    /** "http://127.0.0.1:PORT/", set by [start]. */
    lateinit var baseUrl: String
        private set
    lateinit var state: BoosterState
        private set
    /** Every request that arrived, in order (read a body again with `body.clone().readUtf8()`). */
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()
    /** Every event that arrived through sdk/{appKey}/event and /events, once per event_id, as its JSON fields. */
    val events: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    fun start(): BoosterServer {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        })
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = "http://127.0.0.1:${server.port}/"
        state = BoosterState(seedJson, baseUrl)
        return this
    }

    fun shutdown() = server.shutdown()

    /** Makes the SDK use this server (ServerMutator reads this setting); call it before BuzzBooster.init. */
    fun pointSdkAt(context: Context) {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(PREFS_KEY, baseUrl).commit()
    }

    fun user(appKey: String, userId: String): UserState = state.user(appKey, userId)

    fun eventNames(): List<String?> = events.map { it["event_name"] }

    /** Request lines such as "GET /sdk/booster-app/campaigns", in order. */
    fun paths(): List<String> = requests.map { "${it.method} ${it.path}" }

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        requests += request
        return try {
            route(request)
        } catch (e: IllegalArgumentException) {
            MockResponse().setResponseCode(400).setBody(e.message ?: "bad request")
        } catch (e: Exception) {
            MockResponse().setResponseCode(500).setBody(e.toString())
        }
    }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val segments = url.pathSegments()
        when (segments.firstOrNull()) {
            "img" -> return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(PNG))
            "web" -> return MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><body><p>${segments.last()}</p></body></html>")
        }
        val app = segments.getOrNull(1) ?: return notFound()
        val appData = state.apps[app]
        if (segments.size < 3 || segments[0] != "sdk" || appData == null) return notFound()
        val path = segments.drop(2)
        val body = request.body.clone().readUtf8()
        val user = { state.user(app, request.getHeader("buid") ?: throw IllegalArgumentException("no buid header")) }

        return when ("${request.method} ${path.joinToString("/")}") {
            "GET config" -> json(appData.get("config"))
            "GET fab" -> json(appData.get("fab"))
            "GET referral" -> json(state.referralUrls(user()))
            "GET campaigns" -> json(state.campaignsOf(app).map { state.campaign(it, user()) })
            "POST event" -> record(app, JsonArray().apply { add(JsonParser.parseString(body)) })
            "POST events" -> record(app, JsonParser.parseString(body).asJsonArray)
            "POST token" -> {
                user().fcmToken = JsonParser.parseString(body).asJsonObject.s("token")
                MockResponse()
            }
            "GET pointsystem/my-point" -> appData.o("point")!!.let { p ->
                json(mapOf("amount" to user().points, "unit" to p.s("unit"), "description" to p.s("description"), "icon_url" to p.s("icon_url")))
            }
            "GET pointsystem/point-redemption-history" -> {
                val page = url.queryParameter("page")?.toInt() ?: 0
                json(user().history.drop(page * HISTORY_PAGE_SIZE).take(HISTORY_PAGE_SIZE))
            }
            "GET gifticons" -> json(user().gifticons)
            "POST gifticons/download" -> {
                val id = JsonParser.parseString(body).asJsonObject.s("gifticon_id")
                if (state.publish(user(), id, baseUrl)) json(user().gifticons) else MockResponse().setResponseCode(400)
            }
            "GET my-rewards" -> json(state.myRewards(user()))
            "GET in-app-message/banner" -> json(state.banners(app))
            else -> when {
                // fetchCampaign (sdk/{appKey}/campaigns/{id}) and the campaign actions (sdk/{appKey}/campaigns/{id}/{verb})
                request.method == "GET" && path[0] == "campaigns" && path.size in 2..3 -> {
                    val c = state.campaignsOf(app).firstOrNull { it.s("id") == path[1] } ?: return notFound()
                    if (path.size == 2) json(state.campaign(c, user())) else state.act(c, user(), path[2])?.let { json(it) } ?: notFound()
                }
                // verifyReferral / authorizeReferral: the user is in the URL the referral page handed out
                request.method == "POST" && path[0] == "referral" && path.size == 3 && path[2] in listOf("verify", "authorize") ->
                    json(state.referral(state.user(app, path[1]), JsonParser.parseString(body).asJsonObject.s("code"), path[2] == "authorize"))
                else -> notFound()
            }
        }
    }

    private fun record(app: String, array: JsonArray): MockResponse {
        array.map(JsonElement::toStringMap).forEach { event ->
            if (events.none { it["event_id"] == event["event_id"] }) {
                events += event
                state.onEvent(app, event)
            }
        }
        return MockResponse()
    }

    private fun json(value: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    private fun notFound() = MockResponse().setResponseCode(404)

    companion object {
        /** App keys of the seed: every campaign and plugin; one campaign and no plugin; sdk_enable false and nothing else. */
        const val APP_KEY = "booster-app"
        const val SINGLE_APP_KEY = "single-app"
        const val OFF_APP_KEY = "off-app"
        /** A seeded user whose referral code is "FRIEND"; any other user's code is "INV" + its id in capitals, letters and digits only. */
        const val FRIEND_USER = "friend"
        const val FRIEND_CODE = "FRIEND"
        const val PREFS_FILE = "BuzzBoosterSprefsForMutator"
        const val PREFS_KEY = "server_mutator_server_env_prefix-BUZZ_API.name"
        const val HISTORY_PAGE_SIZE = 20
        private val PNG = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

        fun defaultSeed(): String =
            BoosterServer::class.java.getResourceAsStream("/stubs/server/seed.json")!!.reader().use { it.readText() }
    }
}
