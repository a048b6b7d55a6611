package com.zenvitec.booster.internal.feature.campaign

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAssets
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.Component
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignFabViewSourceResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.toModel
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The rules the campaign jobs rest on: page dispatch, page mapping, server URLs, local page state,
 * and the campaign/referral calls as they reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignDomainTest {
    private lateinit var server: MockWebServer
    private lateinit var api: BuzzBoosterApi

    @Before
    fun setUp() {
        server = MockWebServer().apply { start() }
        api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BuzzBoosterApi::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    // ---- page_type dispatch ----

    @Test
    fun pageTypeDispatchesByKeywordInOrder() {
        assertTrue(details(page("daily_attendance", ATTENDANCE)).type is CampaignType.Attendance)
        assertTrue(details(page("referral", REFERRAL)).type is CampaignType.Referral)
        assertTrue(details(page("stamp_v1", STAMP)).type is CampaignType.Stamp)
        assertTrue(details(page("opt_in_marketing", OPT_IN)).type is CampaignType.OptInMarketing)
        assertTrue(details(page("result", RESULT)).type is CampaignType.Result)
        // referral is checked before result
        assertTrue(details(page("referral_result", REFERRAL)).type is CampaignType.Referral)
    }

    @Test
    fun customPagesAreDeprecatedAndOthersUnknown() {
        val custom = details(page("custom_a_01", "{}"))
        assertEquals(CampaignType.Deprecated("custom_a_01"), custom.type)
        assertEquals("deprecated(custom_a_01)", custom.type.name)
        assertEquals("이벤트", custom.toolbar!!.text)

        val unknown = details(page("lucky_box", "{}"))
        assertEquals(CampaignType.Unknown, unknown.type)
        assertNull(unknown.toolbar)
        assertEquals(CampaignAssets.default, unknown.assets)
    }

    @Test
    fun badDataTurnsIntoUnknownInsteadOfAnError() {
        // an attendance page without its required fields
        val broken = details(page("attendance", """{"color": "#112233"}"""))
        assertEquals(CampaignType.Unknown, broken.type)
        assertEquals("p-1", broken.id)
    }

    @Test
    fun modularDetailsWinOverPageTypeUnlessEmpty() {
        assertTrue(details(page("attendance", ATTENDANCE, MODULAR)).type is CampaignType.Modular)
        assertTrue(details(page("attendance", ATTENDANCE, "{}")).type is CampaignType.Attendance)
    }

    // ---- page mapping ----

    @Test
    fun attendancePageBuildsCalendarFromAttendedDates() {
        val d = details(page("attendance", ATTENDANCE))
        val c = (d.type as CampaignType.Attendance).component
        assertEquals(CampaignInfo("Daily check-in", "Come every day", "Tap the button"), c.campaignInfo)
        assertEquals(
            CampaignAction("Check in", true, "sdk/app/campaigns/c1/attend", "1 day left", true, "#112233"),
            c.action
        )
        assertEquals(CalendarDate(2024, 2, 10), c.calendar.today)
        assertEquals(listOf(CalendarDate(2024, 2, 1), CalendarDate(2024, 2, 5)), c.calendar.firstHighlightedDate)
        assertEquals(listOf(CalendarDate(2024, 2, 29)), c.calendar.secondHighlightedDate)
        assertEquals("Attended", c.calendar.calendarDescription.leadingText)
        assertEquals("Bonus day", c.calendar.calendarDescription.trailingText)
        // February 2024 starts on a Thursday: 4 days of January, 29 days, 2 days of March
        assertEquals(35, c.calendar.body.size)
        assertEquals(CalendarDate(2024, 1, 28), c.calendar.body.first())
        assertEquals(CalendarDate(2024, 3, 2), c.calendar.body.last())
        assertEquals(Notice(listOf("One check-in a day")), c.notice)
        assertNull(c.rewardMessage)
        assertEquals(CampaignAssets("#112233", "#445566"), d.assets)
        assertEquals("Attendance", d.toolbar!!.text)
        assertEquals("attendance", d.type.name)
    }

    @Test
    fun referralPageUrlsLoseTheirFirstCharacter() {
        val c = (details(page("referral", REFERRAL)).type as CampaignType.Referral).component
        assertEquals(
            Referral("sdk/app/referral/u1/verify", "sdk/app/referral/u1/authorize"),
            c.campaignReferral.referral
        )
        assertEquals("INVU1", c.campaignReferral.code)
        assertFalse(c.campaignReferral.navigateEnable)
        assertEquals("Already registered", c.campaignReferral.blockNavigationMessage)
        assertEquals(2, c.campaignReferral.currentRegistered)
        assertNull(c.campaignReferral.currentEarnedPoint)
        assertEquals(CampaignRewardMessage("Welcome", "You got 100", "OK", ""), c.rewardMessage)
    }

    @Test
    fun stampPageKeepsMissionsAndLayoutOrder() {
        val d = details(page("stamp", STAMP))
        val c = (d.type as CampaignType.Stamp).component
        assertEquals(
            listOf(StampCampaignComponent.Mission(0, "Walk", "https://img/1"), StampCampaignComponent.Mission(1, "Run", "https://img/2")),
            c.missions
        )
        assertEquals(listOf(Component.MAIN_IMAGE, Component.STAMP, Component.UNKNOWN), c.components)
        assertEquals(CampaignInfo("", "", ""), c.campaignInfo)
        assertEquals(CampaignAssets.default, d.assets)
    }

    @Test
    fun optInAndResultPages() {
        val o = (details(page("opt_in_marketing", OPT_IN)).type as CampaignType.OptInMarketing).component
        assertEquals(CampaignAction("Agree", true, "", "", false, "#112233"), o.action)
        assertNull(o.notice)

        val r = (details(page("result", RESULT)).type as CampaignType.Result).component
        assertEquals("Thanks", r.body)
        assertEquals("Prize", r.popUp!!.title)
        assertEquals(Notice(listOf("n1")), r.notice)
    }

    @Test
    fun modularPageConsumesEachComponentListInOrder() {
        val d = details(page("modular", "{}", MODULAR))
        val type = d.type as CampaignType.Modular
        assertEquals(CampaignType.ModularCampaignType.Roulette, type.modularCampaignType)
        assertEquals("roulette", type.name)
        assertEquals("Roulette", d.toolbar!!.text)
        val components = type.component.components
        assertEquals(BlankComponent(8), components[0])
        assertEquals(CampaignInfo("a", "b", "c"), components[1])
        assertEquals("sdk/app/campaigns/c2/spin", (components[2] as CampaignAction).actionUrl)
        val roulette = components[3] as RouletteComponent
        assertEquals(RouletteComponent.State.RUNNING, roulette.state)
        assertEquals(1, roulette.resultIndex)
        assertEquals("sdk/app/campaigns/c2/done", roulette.doneUrl)
        assertEquals(listOf(RouletteComponent.RouletteItem("point", "10P"), RouletteComponent.RouletteItem("point", "50P")), roulette.items)
        assertEquals("second", (components[4] as CampaignAction).text)
        assertEquals(UnknownCampaignComponent, components[5])
        assertEquals(6, components.size)
        val dialogs = type.component.dialogs
        assertEquals(CampaignRewardMessage("Won", "50P", "OK", "#000000"), dialogs[0])
        assertEquals(ToastComponent("Spin again tomorrow", "#222222"), dialogs[1])
    }

    @Test
    fun scratchLotteryPage() {
        val v2 = """{"page_config": {"layout": {"component_order": ["scratch_lottery"]}},
            "scratch_lottery": [{"state": "idle", "result": "100P", "scratchable": true, "done_url": "/s/done",
              "mot_url": "/s/mot", "primary_color": "#111111", "secondary_color": "#222222"}]}"""
        val type = details(page("modular", "{}", v2)).type as CampaignType.Modular
        assertEquals(CampaignType.ModularCampaignType.ScratchLottery, type.modularCampaignType)
        val s = type.component.components.single() as ScratchLotteryComponent
        assertEquals("s/done", s.doneUrl)
        assertEquals("s/mot", s.unScratchableUrl)
        assertTrue(type.component.dialogs.isEmpty())
    }

    @Test
    fun fabViewSourceKeepsItsFields() {
        val dto = Gson().fromJson("""{"icon": "https://img/fab", "tool_tip": "Hi", "color": "#123456"}""", CampaignFabViewSourceResponseDto::class.java)
        val model = dto.toModel()
        assertEquals("https://img/fab", model.iconUrl)
        assertEquals("Hi", model.tooltipMessage)
        assertEquals("#123456", model.color)
    }

    // ---- local page state ----

    @Test
    fun pageStateIsStoredPerCampaign() {
        val repository = repository()
        val fetch = FetchCampaignPageState(repository)
        val update = UpdateCampaignPageState(repository)

        // never stored: an error (left as it is)
        assertTrue(fetch("c1").materialize().blockingGet().isOnError)

        update(CampaignPageState("c1", true))
        update(CampaignPageState("c2"))
        assertEquals(CampaignPageState("c1", true), fetch("c1").blockingGet())
        assertEquals(CampaignPageState("c2", false), fetch("c2").blockingGet())

        update(CampaignPageState("c2", true))
        assertEquals(CampaignPageState("c2", true), fetch("c2").blockingGet())
        assertEquals(CampaignPageState("c1", true), fetch("c1").blockingGet())
    }

    @Test
    fun fetchingTheListRewritesPageStates() {
        val repository = repository()
        UpdateCampaignPageState(repository)(CampaignPageState("c1", true))
        UpdateCampaignPageState(repository)(CampaignPageState("gone", true))
        server.enqueue(json("[${campaign("c1")}, ${campaign("c3")}]"))

        val campaigns = repository.fetchCampaigns("u1").blockingGet()

        assertEquals(listOf("c1", "c3"), campaigns.map(Campaign::id))
        assertEquals("GET /sdk/app/campaigns u1", request())
        assertEquals(CampaignPageState("c1", true), repository.fetchCampaignPageState("c1").blockingGet())
        assertEquals(CampaignPageState("c3", false), repository.fetchCampaignPageState("c3").blockingGet())
        assertTrue(repository.fetchCampaignPageState("gone").materialize().blockingGet().isOnError)
    }

    // ---- server calls ----

    @Test
    fun fetchOneCampaign() {
        server.enqueue(json(campaign("c7")))
        val campaign = repository().fetchCampaign("u1", "c7").blockingGet()
        assertEquals("GET /sdk/app/campaigns/c7 u1", request())
        assertEquals("c7", campaign.id)
        assertEquals("Label c7", campaign.label)
        assertEquals("https://img/c7", campaign.iconUrl)
        assertTrue(campaign.details.type is CampaignType.Attendance)
    }

    @Test
    fun actionSendsTheStrippedUrlAndReturnsTheNextPage() {
        server.enqueue(json(page("result", RESULT)))
        val d = CampaignActionServiceImpl(api).participate("sdk/app/campaigns/c1/attend", "u1").blockingGet()
        assertEquals("GET /sdk/app/campaigns/c1/attend u1", request())
        assertTrue(d.type is CampaignType.Result)
    }

    @Test
    fun referralCodeIsVerifiedThenAuthorized() {
        val service = ReferralServiceImpl(api)
        server.enqueue(json("""{"result": false, "message": "This code does not exist"}"""))
        val refused = VerifyReferral(service)(code = "NOPE", url = "sdk/app/referral/u1/verify", userId = "u1").blockingGet()
        assertFalse(refused.verified)
        assertEquals("This code does not exist", refused.message)
        val verifyRequest = server.takeRequest()
        assertEquals("POST /sdk/app/referral/u1/verify", "${verifyRequest.method} ${verifyRequest.path}")
        assertEquals(JsonParser.parseString("""{"code": "NOPE"}"""), JsonParser.parseString(verifyRequest.body.readUtf8()))

        server.enqueue(json("""{"result": true}"""))
        assertTrue(VerifyReferral(service)("FRIEND", "sdk/app/referral/u1/verify", "u1").blockingGet().verified)
        server.takeRequest()

        server.enqueue(json("""{"result": true, "reward_message": {"title": "Welcome", "body": "100P", "button_text": "OK"}}"""))
        val result = AuthorizeReferral(service)(code = "FRIEND", url = "sdk/app/referral/u1/authorize", userId = "u1").blockingGet()
        assertTrue(result.authorized)
        assertEquals(CampaignRewardMessage("Welcome", "100P", "OK", ""), result.rewardMessage)
        val authorizeRequest = server.takeRequest()
        assertEquals("POST /sdk/app/referral/u1/authorize", "${authorizeRequest.method} ${authorizeRequest.path}")
        assertEquals(JsonParser.parseString("""{"code": "FRIEND"}"""), JsonParser.parseString(authorizeRequest.body.readUtf8()))
    }

    // ---- helpers ----

    private fun repository(): CampaignRepositoryImpl {
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("BuzzBoosterPrefs", Context.MODE_PRIVATE)
        return CampaignRepositoryImpl(RemoteCampaignDataSource(api, "app"), LocalCampaignDataSource(Gson(), prefs))
    }

    private fun details(pageJson: String): CampaignDetails =
        Gson().fromJson(pageJson, CampaignPageResponseDto::class.java).toSingleModel().blockingGet()

    private fun page(type: String, detail: String, v2: String? = null) =
        """{"page_type": "$type", "page_id": "p-1", "page_detail": $detail${if (v2 != null) ", \"page_details_v2\": $v2" else ""}}"""

    private fun campaign(id: String) =
        """{"id": "$id", "label": "Label $id", "name": "Name $id", "icon": "https://img/$id", "page": ${page("attendance", ATTENDANCE)}}"""

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun request(): String = server.takeRequest().let { "${it.method} ${it.path} ${it.getHeader("buid")}" }

    private companion object {
        const val ATTENDANCE = """{"color": "#112233", "highlight_color": "#445566", "toolbar_text": "Attendance",
            "first_title": "Daily check-in", "second_title": "Come every day", "guide_message": "Tap the button",
            "button_text": "Check in", "button_url": "/sdk/app/campaigns/c1/attend", "button_enable": true,
            "status_message": "1 day left", "today": "2024-02-10", "calendar_description": ["Attended", "Bonus day"],
            "attended_date": ["2024-02-01", "2024-02-05"], "highlighted_date": ["2024-02-29"],
            "notice": ["One check-in a day"]}"""

        const val REFERRAL = """{"color": "#112233", "highlight_color": "#445566", "toolbar_text": "Invite",
            "first_title": "Invite friends", "second_title": "Both get points", "guide_message": "Share your code",
            "code": "INVU1", "code_description": "My code", "button_text": "Copy", "status_message": "Tap to copy",
            "navigate_enable": false, "referral_message": "Join with INVU1", "notice": ["n"],
            "error_message": "Already registered", "input_url": "/sdk/app/referral/u1/verify",
            "validate_url": "/sdk/app/referral/u1/authorize", "current_registered": 2,
            "reward_message": {"title": "Welcome", "body": "You got 100", "button_text": "OK"}}"""

        const val STAMP = """{"toolbar_text": "Stamps", "main_image_url": "https://img/main",
            "stamp": {"column_count": 3, "missions": [{"icon_url": "https://img/1", "name": "Walk"}, {"icon_url": "https://img/2", "name": "Run"}]},
            "layout": {"component_order": ["main_image", "stamp", "footer"]}}"""

        const val OPT_IN = """{"color": "#112233", "image_url": "https://img/opt", "button_text": "Agree",
            "button_enable": true, "button_visibility": false, "toolbar_text": "Marketing"}"""

        const val RESULT = """{"toolbar_text": "Done", "body": "Thanks", "notice": ["n1"],
            "pop_up": {"title": "Prize", "label": "You won", "image_url": "https://img/p", "button_text": "OK"}}"""

        const val MODULAR = """{"page_config": {"layout": {
                "component_order": ["information", "action", "roulette", "action", "web"],
                "dialog": {"reward_message": [{"title": "Won", "body": "50P", "button_text": "OK", "color": "#000000"}],
                           "toast": [{"text": "Spin again tomorrow", "color": "#222222"}]},
                "toolbar": {"text": "Roulette"}}},
            "blank": [8],
            "information": [{"first_title": "a", "second_title": "b", "guide_message": "c"}],
            "action": [{"button_text": "first", "button_url": "/sdk/app/campaigns/c2/spin", "button_enable": true,
                        "button_color": "#333333", "status_message": ""},
                       {"button_text": "second", "button_url": "/x", "button_enable": false,
                        "button_color": "#333333", "status_message": ""}],
            "roulette": [{"progress": {"state": "running", "result_index": 1, "done_url": "/sdk/app/campaigns/c2/done"},
                          "items": ["10P", "50P"], "items_v2": [{"reward_type": "point", "reward_text": "10P"}, {"reward_type": "point", "reward_text": "50P"}],
                          "primary_color": "#444444", "secondary_color": "#555555"}]}"""
    }
}
