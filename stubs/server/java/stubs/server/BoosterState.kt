// Stand-in for the SDK's backend server: the in-memory state (from seed.json) and the JSON computed from it.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.time.Clock
import java.time.LocalDate
import java.util.Date
import java.util.Random
import java.util.TimeZone

/** What one user has done in one campaign. */
class CampaignProgress {
    val days = sortedSetOf<String>()      // attendance: dates checked in (yyyy-MM-dd)
    val stamps = sortedSetOf<Int>()       // stamp: indexes of the stamped missions
    var state = "idle"                    // roulette: idle, running, done
    var resultIndex: Int? = null          // roulette: the prize drawn by the spin
    var chances = 0                       // scratch card: chances left
    var done = false                      // scratch card scratched, showcase gift claimed, all stamps collected
}

/** One user of one app key. */
class UserState(val appKey: String, val userId: String, var points: Int, var coupons: Int, var code: String) {
    /** Newest first, in the JSON shape of point-redemption-history. */
    val history = mutableListOf<Map<String, Any>>()
    val gifticons = mutableListOf<JsonObject>()
    val progress = mutableMapOf<String, CampaignProgress>()
    var optIn: Boolean? = null
    var referredBy: String? = null        // the code this user entered
    var registered = 0                    // friends who entered this user's code
    var earned = 0                        // points earned through them
    var fcmToken: String? = null
    fun progress(campaignId: String) = progress.getOrPut(campaignId) { CampaignProgress() }
}

class BoosterState(seedJson: String, baseUrl: String) {
    private val gson = Gson()
    private val seed = JsonParser.parseString(seedJson.replace("{base}", baseUrl)).asJsonObject
    /** Per app key: config, fab, point, coupons, campaigns (ids). Tests may change it. */
    val apps: Map<String, JsonObject> = seed.o("apps")!!.entrySet().associate { it.key to it.value.asJsonObject }
    val campaigns: Map<String, JsonObject> = seed.arr("campaigns").map { it.asJsonObject }.associateBy { it.s("id")!! }
    val users = mutableMapOf<String, UserState>()
    var clock: Clock = Clock.systemDefaultZone()
    var random = Random(7)
    private var historyId = 0

    init {
        apps.keys.forEach { app -> seed.o("referral_users")!!.entrySet().forEach { user(app, it.key).code = it.value.asString } }
    }

    val today: String get() = LocalDate.now(clock).toString()

    fun user(appKey: String, userId: String) = users.getOrPut("$appKey/$userId") {
        val app = apps.getValue(appKey)
        UserState(appKey, userId, app.o("point")!!.int("start"), app.int("coupons"),
            "INV" + userId.uppercase().filter { it.isLetterOrDigit() }.take(12)).also { u ->
            seed.arr("gifticons").forEach { u.gifticons += it.asJsonObject.deepCopy() }
        }
    }

    fun campaignsOf(appKey: String) = apps.getValue(appKey).arr("campaigns").map { campaigns.getValue(it.asString) }

    fun grant(u: UserState, points: Int, title: String, description: String) {
        u.points += points
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(clock.millis()))
        u.history.add(0, mapOf("id" to ++historyId, "point_amount" to points, "date" to date, "title" to title, "description" to description))
    }

    /** The campaign as fetchCampaign(s) sends it: never with a dialog. */
    fun campaign(c: JsonObject, u: UserState) = JsonObject().apply {
        listOf("id", "label", "name", "icon").forEach { add(it, c.get(it)) }
        add("page", page(c, u, null))
    }

    /** The page of campaign [c] as user [u] sees it now; [dialog] goes in only after an action. */
    fun page(c: JsonObject, u: UserState, dialog: JsonObject?): JsonObject {
        val id = c.s("id")!!
        val p = u.progress(id)
        val url = { verb: String -> "/sdk/${u.appKey}/campaigns/$id/$verb" }
        val d = c.o("page_detail")?.deepCopy() ?: JsonObject()
        val v2 = c.o("page_details_v2")?.deepCopy()
        when (c.s("kind")) {
            "attendance" -> {
                d.put("today", today)
                d.put("attended_date", p.days.toList())
                d.put("highlighted_date", highlightDates(c))
                d.put("button_url", url("attend"))
                d.put("button_enable", today !in p.days)
                if (today in p.days) d.merge(c.o("after"))
                dialog?.let { d.add("reward_message", it.arr("reward_message")[0]) }
            }
            "stamp" -> d.o("stamp")!!.put("missions", c.arr("missions").mapIndexed { i, m ->
                mapOf("name" to m.asJsonObject.s("name"), "icon_url" to m.asJsonObject.s(if (i in p.stamps) "done_icon_url" else "icon_url"))
            })
            "opt_in" -> if (u.optIn == true) d.merge(c.o("after"))
            "referral" -> {
                d.put("code", u.code)
                d.put("navigate_enable", u.referredBy == null)
                d.put("current_registered", u.registered)
                d.put("current_earned", u.earned)
                d.put("input_url", "/sdk/${u.appKey}/referral/${enc(u.userId)}/verify")
                d.put("validate_url", "/sdk/${u.appKey}/referral/${enc(u.userId)}/authorize")
            }
            "roulette" -> {
                v2!!.arr("roulette")[0].asJsonObject.put("progress", mapOf("state" to p.state, "result_index" to p.resultIndex,
                    "done_url" to (if (p.state == "running") url("spin-done") else null)))
                action(v2, c, url("spin"), p.state == "idle")
            }
            "scratch" -> {
                v2!!.arr("scratch_lottery")[0].asJsonObject.apply {
                    put("state", if (p.done) "done" else "idle")
                    put("scratchable", p.chances > 0)
                    put("done_url", url("scratch"))
                    put("mot_url", url("scratch-blocked"))
                }
                action(v2, c, url("chance"), p.chances == 0 && !p.done)
            }
            "showcase" -> action(v2!!, c, url("claim"), !p.done)
        }
        if (v2 != null && dialog != null) v2.o("page_config")!!.o("layout")!!.add("dialog", dialog)
        return JsonObject().apply {
            put("page_type", c.s("page_type"))
            put("page_id", id)
            add("page_detail", d)
            if (v2 != null) add("page_details_v2", v2)
        }
    }

    /** A campaign action (a URL the page issued): changes the state, returns the next page, or null if unknown. */
    fun act(c: JsonObject, u: UserState, verb: String): JsonObject? {
        val p = u.progress(c.s("id")!!)
        val name = c.s("name")!!
        var dialog: JsonObject? = null
        fun reward(points: Int) {
            grant(u, points, name, c.o("reward")!!.s("title")!!)
            dialog = dialogOf("reward_message", rewardMessage(c, points))
        }
        when ("${c.s("kind")} $verb") {
            "attendance attend" -> if (today !in p.days) {
                p.days += today
                reward(if (today in highlightDates(c)) c.int("highlight_points") else c.o("reward")!!.int("points"))
            }
            "roulette spin" -> if (p.state == "idle") {
                p.state = "running"
                p.resultIndex = random.nextInt(c.arr("prizes").size())
            }
            "roulette spin-done" -> if (p.state == "running") {
                p.state = "done"
                reward(c.arr("prizes")[p.resultIndex!!].asInt)
            }
            "scratch chance" -> if (p.chances == 0 && !p.done) p.chances = 1
            "scratch scratch" -> if (p.chances > 0 && !p.done) {
                p.chances -= 1
                p.done = true
                reward(c.int("points"))
            }
            "scratch scratch-blocked" -> dialog = dialogOf("toast", c.o("blocked_toast")!!)
            "showcase claim" -> if (!p.done) {
                p.done = true
                grant(u, c.int("points"), name, c.o("pop_up")!!.s("title")!!)
                dialog = dialogOf("pop_up", c.o("pop_up")!!)
            }
            else -> return null
        }
        return page(c, u, dialog)
    }

    /** An event that reached the server: the user's profile (opt-in) and stamps follow it. */
    fun onEvent(appKey: String, event: Map<String, String>) {
        val u = user(appKey, event["user_id"] ?: return)
        if (event["event_name"] == "bb_set_user_profile" && "opt_in_marketing" in event) u.optIn = event["opt_in_marketing"] == "true"
        campaignsOf(appKey).filter { it.s("kind") == "stamp" }.forEach { c ->
            val p = u.progress(c.s("id")!!)
            val missions = c.arr("missions").map { it.asJsonObject.s("event") }
            missions.forEachIndexed { i, e -> if (e == event["event_name"]) p.stamps += i }
            if (!p.done && p.stamps.size == missions.size) {
                p.done = true
                grant(u, c.o("reward")!!.int("points"), c.s("name")!!, c.o("reward")!!.s("title")!!)
            }
        }
    }

    /** Verify (authorize = false) or redeem (authorize = true) a friend's code for user [u]. */
    fun referral(u: UserState, code: String?, authorize: Boolean): Map<String, Any?> {
        val owner = users.values.firstOrNull { it.appKey == u.appKey && it.code == code }
        val error = when {
            owner == null -> "This code does not exist"
            owner === u -> "You cannot enter your own code"
            u.referredBy != null -> "You have already entered a code"
            else -> null
        }
        if (error != null) return mapOf("result" to false, "message" to error)
        if (!authorize) return mapOf("result" to true)
        val c = campaignsOf(u.appKey).first { it.s("kind") == "referral" }
        val points = c.o("reward")!!.int("points")
        u.referredBy = code
        owner!!.registered += 1
        owner.earned += points
        grant(u, points, c.s("name")!!, "Entered code $code")
        grant(owner, points, c.s("name")!!, "Friend ${u.userId} joined")
        return mapOf("result" to true, "reward_message" to rewardMessage(c, points))
    }

    fun referralUrls(u: UserState) = mapOf(
        "input_url" to "/sdk/${u.appKey}/referral/${enc(u.userId)}/verify",
        "validate_url" to "/sdk/${u.appKey}/referral/${enc(u.userId)}/authorize",
    )

    /** Publishing turns an idle gifticon of the user into a downloaded one with a barcode image; false if it can't. */
    fun publish(u: UserState, gifticonId: String?, baseUrl: String): Boolean {
        val g = u.gifticons.firstOrNull { it.s("id") == gifticonId && it.s("state") == "idle" } ?: return false
        g.put("state", "downloaded")
        g.put("image_url", "${baseUrl}img/barcode-$gifticonId.png")
        return true
    }

    fun myRewards(u: UserState) = mapOf(
        "coupon" to u.coupons,
        "gifticon" to u.gifticons.count { it.s("state") == "idle" || it.s("state") == "downloaded" },
        "ticket" to u.progress.values.sumOf { it.chances },
    )

    fun banners(appKey: String) = mapOf("type" to "banner",
        "items" to seed.arr("banners").filter { b -> campaignsOf(appKey).any { it.s("id") == b.asJsonObject.s("campaign_id") } })

    private fun highlightDates(c: JsonObject): List<String> {
        val month = LocalDate.now(clock)
        return c.arr("highlight_days").map { month.withDayOfMonth(it.asInt).toString() }
    }

    /** The page's action button: its URL, and its "after" texts once it is used up. */
    private fun action(v2: JsonObject, c: JsonObject, url: String, enabled: Boolean) {
        val a = v2.arr("action")[0].asJsonObject
        a.put("button_url", url)
        a.put("button_enable", enabled)
        if (!enabled) a.merge(c.o("after"))
    }

    private fun rewardMessage(c: JsonObject, points: Int) = c.o("reward")!!.deepCopy().apply {
        remove("points")
        put("body", s("body")!!.replace("{points}", points.toString()))
    }

    private fun dialogOf(kind: String, item: JsonObject) = JsonObject().apply { add(kind, JsonArray().apply { add(item.deepCopy()) }) }

    private fun enc(s: String) = java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    private fun JsonObject.put(key: String, value: Any?) = add(key, gson.toJsonTree(value))
    private fun JsonObject.merge(other: JsonObject?) = other?.entrySet()?.forEach { add(it.key, it.value.deepCopy()) }
}

internal fun JsonObject.o(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.s(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
internal fun JsonObject.int(key: String): Int = get(key).asInt
internal fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
internal fun JsonElement.toStringMap(): Map<String, String> =
    asJsonObject.entrySet().associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }
