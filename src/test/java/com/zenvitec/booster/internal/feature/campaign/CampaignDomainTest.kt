/*
 * Each case builds page JSON with page() and v2(), deserialises it with Gson into
 * CampaignPageResponseDto and blocks on toSingleModel to get CampaignDetails; modular() then casts
 * its type to CampaignType.Modular. The companion constants hold full page_detail bodies per page
 * kind, with URLs that start with a slash so the trimming can be seen. The page-state case works
 * through LocalCampaignDataSource on the app's shared preferences instead.
 */
package com.zenvitec.booster.internal.feature.campaign

import android.content.Context
import com.google.gson.Gson
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDescription
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAssets
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType.ModularCampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules the campaign jobs rest on: the page a page_type becomes, the attendance calendar, the server URLs that lose
 * their first character, and the page state kept per campaign.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignDomainTest {

    @Test
    fun pageTypeDispatch() {
        // the first keyword found, in the order referral, stamp, attendance, opt_in_marketing, result
        assertTrue(details(page("daily_attendance", ATTENDANCE)).type is CampaignType.Attendance)
        assertTrue(details(page("referral", REFERRAL)).type is CampaignType.Referral)
        assertTrue(details(page("stamp_v1", STAMP)).type is CampaignType.Stamp)
        assertTrue(details(page("opt_in_marketing", OPT_IN)).type is CampaignType.OptInMarketing)
        assertTrue(details(page("result", RESULT)).type is CampaignType.Result)
        // referral_result contains both referral and result, and referral comes first in the
        // search order, so the page is a Referral.
        assertTrue(details(page("referral_result", REFERRAL)).type is CampaignType.Referral)
        // the custom pages are deprecated, any other type is unknown, and so is a known type with bad data
        assertEquals("deprecated(custom_a_01)", details(page("custom_a_01", "{}")).type.name)
        assertEquals(CampaignType.Unknown, details(page("lucky_box", "{}")).type)
        // An attendance detail that lacks its other fields cannot be mapped, yet the page still
        // comes back as Unknown with page_id p-1 rather than as an error.
        val broken = details(page("attendance", """{"color": "#112233"}"""))
        assertEquals(CampaignType.Unknown, broken.type)
        assertEquals("p-1", broken.id)
        // page_details_v2 wins over page_type unless empty; its kind comes from its components
        assertTrue(details(page("attendance", ATTENDANCE, "{}")).type is CampaignType.Attendance)
        // A non-empty v2 wins over the attendance page_type, and MODULAR holds a roulette, so the
        // kind is Roulette.
        assertEquals(ModularCampaignType.Roulette, modular(page("attendance", ATTENDANCE, MODULAR)).modularCampaignType)
        // A scratch_lottery gives ScratchLottery, web alone gives Web, and information alone gives
        // Unspecified.
        assertEquals(ModularCampaignType.ScratchLottery, modular(page("modular", "{}", SCRATCH)).modularCampaignType)
        assertEquals(ModularCampaignType.Web, modular(page("modular", "{}", v2("web", WEB))).modularCampaignType)
        assertEquals(ModularCampaignType.Unspecified, modular(page("modular", "{}", v2("information", INFO))).modularCampaignType)
    }

    @Test
    fun aRepeatedModularComponentTakesTheSpacerOfItsOwnPositionAndItsNextEntry() {
        // component_order names notice three times, while blank has two heights and notice has two
        // entries, so the third notice has no data of its own.
        val v2 = """{"page_config": {"layout": {"component_order": ["notice", "notice", "notice"]}}, "blank": [4, 8],
            "notice": [{"items": ["a"]}, {"items": ["b"]}]}"""
        val components = modular(page("modular", "{}", v2)).component.components
        // Each position takes the blank at its own index: 4 for the first and 8 for the second,
        // while the third has no blank left.
        assertEquals(listOf(4, 8), components.filterIsInstance<BlankComponent>().map { it.height })
        // a repeat with no entry left is an unknown component, not an unknown page
        assertEquals(listOf(Notice(listOf("a")), Notice(listOf("b")), UnknownCampaignComponent), components.filter { it !is BlankComponent })
    }

    @Test
    fun attendanceCalendarIsBuiltFromTheAttendedDates() {
        // ATTENDANCE has today 2024-02-10. Its attended dates become the first highlight list and
        // highlighted_date the second.
        val c = (details(page("attendance", ATTENDANCE)).type as CampaignType.Attendance).component.calendar
        assertEquals(CalendarDate(2024, 2, 10), c.today)
        assertEquals(listOf(CalendarDate(2024, 2, 1), CalendarDate(2024, 2, 5)), c.firstHighlightedDate)
        assertEquals(listOf(CalendarDate(2024, 2, 29)), c.secondHighlightedDate)
        assertEquals(CalendarDescription("Attended", "Bonus day"), c.calendarDescription)
        // February 2024 starts on a Thursday: 4 days of January, 29 days, 2 days of March
        assertEquals(35, c.body.size)
        // Weeks start on Sunday, so the grid opens on Sunday 28 January and closes on Saturday 2
        // March, five full weeks.
        assertEquals(CalendarDate(2024, 1, 28), c.body.first())
        assertEquals(CalendarDate(2024, 3, 2), c.body.last())
        // February 2026 runs from a Sunday to a Saturday: no day of another month
        assertEquals((1..28).map { CalendarDate(2026, 2, it) }, calendar(CalendarDate(2026, 2, 14)).body)
        // the weeks around a new year take the other year's days
        assertEquals(CalendarDate(2025, 12, 28), calendar(CalendarDate(2026, 1, 5)).body.first())
        // 31 December 2025 is a Wednesday, so December's last week runs on to Saturday 3 January
        // 2026.
        assertEquals(CalendarDate(2026, 1, 3), calendar(CalendarDate(2025, 12, 31)).body.last())
        // a "today" that is no date falls back to the device's day
        assertEquals(CalendarDate.getToday(), (details(page("attendance", ATTENDANCE.replace("2024-02-10", "soon"))).type as CampaignType.Attendance).component.calendar.today)
    }

    @Test
    fun serverUrlsLoseTheirFirstCharacter() {
        val attendance = (details(page("attendance", ATTENDANCE)).type as CampaignType.Attendance).component
        // "/sdk/app/campaigns/c1/attend" becomes "sdk/app/campaigns/c1/attend".
        assertEquals("sdk/app/campaigns/c1/attend", attendance.action.actionUrl)
        val referral = (details(page("referral", REFERRAL)).type as CampaignType.Referral).component
        // Both referral URLs, input_url and validate_url, lose their slash in the same way.
        assertEquals(Referral("sdk/app/referral/u1/verify", "sdk/app/referral/u1/authorize"), referral.campaignReferral.referral)
        val roulettePage = modular(page("modular", "{}", MODULAR)).component.components
        // single() also checks that the page has exactly one action and one roulette.
        assertEquals("sdk/app/campaigns/c2/spin", roulettePage.filterIsInstance<CampaignAction>().single().actionUrl)
        assertEquals("sdk/app/campaigns/c2/done", roulettePage.filterIsInstance<RouletteComponent>().single().doneUrl)
        val scratch = modular(page("modular", "{}", SCRATCH)).component.components.filterIsInstance<ScratchLotteryComponent>().single()
        // The scratch card's "/s/done" and "/s/mot" become "s/done" and "s/mot".
        assertEquals("s/done" to "s/mot", scratch.doneUrl to scratch.unScratchableUrl)
    }

    @Test
    fun pageStateIsKeptPerCampaign() {
        // Uses the BuzzBoosterPrefs file, and each Robolectric test gets a fresh application, so
        // the file starts empty.
        val local = LocalCampaignDataSource(
            Gson(),
            RuntimeEnvironment.getApplication().getSharedPreferences("BuzzBoosterPrefs", Context.MODE_PRIVATE)
        )
        // A campaign that was never stored has no state: null, not a default.
        assertNull(local.fetchCampaignPageState("c1"))

        local.updateCampaignPageState(CampaignPageState("c1", true))
        local.updateCampaignPageState(CampaignPageState("c2"))
        // A later update for the same id replaces the earlier one, so c2 ends up entered.
        local.updateCampaignPageState(CampaignPageState("c2", true))
        assertEquals(CampaignPageState("c1", true), local.fetchCampaignPageState("c1"))
        assertEquals(CampaignPageState("c2", true), local.fetchCampaignPageState("c2"))

        // a fetched list keeps the states of the campaigns still in it, adds the new ones unentered, drops the others
        local.updateCampaignPageState(listOf(campaign("c1"), campaign("c3")))
        // Traced: before the list update c1 and c2 were both entered; given the list c1 and c3, c1
        // stays entered, c3 is added as false, and c2 is removed.
        assertEquals(CampaignPageState("c1", true), local.fetchCampaignPageState("c1"))
        assertEquals(CampaignPageState("c3", false), local.fetchCampaignPageState("c3"))
        assertNull(local.fetchCampaignPageState("c2"))
    }

    /**
     * Blocks on the Single, so a mapping error fails the test instead of being lost on another
     * thread.
     */
    private fun details(pageJson: String): CampaignDetails =
        Gson().fromJson(pageJson, CampaignPageResponseDto::class.java).toSingleModel().blockingGet()

    /**
     * A page that is not modular throws ClassCastException here, which fails the test.
     */
    private fun modular(pageJson: String) = details(pageJson).type as CampaignType.Modular

    /**
     * Every page has page_id p-1. page_details_v2 is added only when v2 is given, so
     * page("result", RESULT) has no v2 key at all.
     */
    private fun page(type: String, detail: String, v2: String? = null) =
        """{"page_type": "$type", "page_id": "p-1", "page_detail": $detail${if (v2 != null) ", \"page_details_v2\": $v2" else ""}}"""

    /**
     * Wraps one component kind with its body, which must be a "key": [...] member such as INFO or
     * WEB.
     */
    private fun v2(order: String, body: String) = """{"page_config": {"layout": {"component_order": ["$order"]}}, $body}"""

    /**
     * A calendar with only today set, for the grid cases: empty descriptions and lists and a null
     * last argument.
     */
    private fun calendar(today: CalendarDate) = Calendar(today, CalendarDescription("", ""), emptyList(), emptyList(), null)

    /**
     * A minimal Campaign with the given id repeated and Unknown details, for the page-state list.
     */
    private fun campaign(id: String) = Campaign(id, id, id, "", CampaignDetails(id, CampaignType.Unknown, null, CampaignAssets.default))

    /**
     * Raw strings, so the JSON needs no escaping. The URL fields start with a slash so the
     * trimming can be seen.
     */
    private companion object {
        // today and the two date lists feed the calendar case, and one assertion swaps the today
        // value for soon.
        const val ATTENDANCE = """{"color": "#112233", "highlight_color": "#445566", "toolbar_text": "Attendance",
            "first_title": "Daily check-in", "second_title": "Come every day", "guide_message": "Tap the button",
            "button_text": "Check in", "button_url": "/sdk/app/campaigns/c1/attend", "button_enable": true,
            "status_message": "1 day left", "today": "2024-02-10", "calendar_description": ["Attended", "Bonus day"],
            "attended_date": ["2024-02-01", "2024-02-05"], "highlighted_date": ["2024-02-29"],
            "notice": ["One check-in a day"]}"""

        // input_url and validate_url are the two URLs the referral trimming case checks.
        const val REFERRAL = """{"color": "#112233", "highlight_color": "#445566", "toolbar_text": "Invite",
            "first_title": "Invite friends", "second_title": "Both get points", "guide_message": "Share your code",
            "code": "INVU1", "code_description": "My code", "button_text": "Copy", "status_message": "Tap to copy",
            "navigate_enable": false, "referral_message": "Join with INVU1", "notice": ["n"],
            "error_message": "Already registered", "input_url": "/sdk/app/referral/u1/verify",
            "validate_url": "/sdk/app/referral/u1/authorize", "current_registered": 2}"""

        // A stamp detail with its own layout order.
        const val STAMP = """{"toolbar_text": "Stamps", "stamp": {"column_count": 3, "missions": [{"icon_url": "https://img/1", "name": "Walk"}]},
            "layout": {"component_order": ["stamp"]}}"""

        const val OPT_IN = """{"color": "#112233", "image_url": "https://img/opt", "button_text": "Agree",
            "button_enable": true, "button_visibility": false, "toolbar_text": "Marketing"}"""

        const val RESULT = """{"toolbar_text": "Done", "body": "Thanks"}"""

        // INFO and WEB are object members rather than whole objects, so they can be spliced into
        // MODULAR and SCRATCH or wrapped by v2.
        const val INFO = """"information": [{"first_title": "a", "second_title": "b", "guide_message": "c"}]"""

        const val WEB = """"web": [{"width": "100%", "height": "120", "url": "https://web/w"}]"""

        // The order lists information, action, roulette and web. The roulette entry makes the page
        // a Roulette, and the action and roulette entries carry slash-led URLs.
        const val MODULAR = """{"page_config": {"layout": {"component_order": ["information", "action", "roulette", "web"]}},
            $INFO, $WEB,
            "action": [{"button_text": "Spin", "button_url": "/sdk/app/campaigns/c2/spin", "button_enable": true,
                        "button_color": "#333333", "status_message": ""}],
            "roulette": [{"progress": {"state": "running", "result_index": 1, "done_url": "/sdk/app/campaigns/c2/done"},
                          "items": ["10P", "50P"], "primary_color": "#444444", "secondary_color": "#555555"}]}"""

        // A scratch_lottery next to web makes the kind ScratchLottery, and its done_url and
        // mot_url are slash-led.
        const val SCRATCH = """{"page_config": {"layout": {"component_order": ["scratch_lottery", "web"]}}, $WEB,
            "scratch_lottery": [{"state": "idle", "result": "100P", "scratchable": true, "done_url": "/s/done",
              "mot_url": "/s/mot", "primary_color": "#111111", "secondary_color": "#222222"}]}"""
    }
}
