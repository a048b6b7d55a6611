/*
 * Robolectric tests of CampaignActivity that open each campaign through the openCampaign helper,
 * which waits until the page is drawn. They then read the result from visible texts, dialogs,
 * views and the stub server's recorded paths and user state. Several tests change the server's
 * campaign JSON before or after opening a page. They count on the next fetch or action seeing that
 * change, so the order of edit, open and click matters. attendedDays finds attended calendar days
 * by comparing each cell's fill with the campaign colour held in primary.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonPrimitive
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.actionButton
import com.zenvitec.booster.internal.feature.campaign.awaitUi
import com.zenvitec.booster.internal.feature.campaign.dialogTexts
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.openCampaign
import com.zenvitec.booster.internal.feature.campaign.texts
import com.zenvitec.booster.internal.feature.campaign.views
import com.zenvitec.booster.internal.feature.component.TransparentButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BoosterServer
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** CampaignActivity, opened by showCampaign from a host activity: each page type, and taking part in an attendance. */
@RunWith(RobolectricTestRunner::class)
class CampaignActivityTest {
    @get:Rule
    val booster = BoosterRule()

    /**
     * The colour compared with each calendar cell's background fill to decide whether that day
     * counts as attended.
     */
    private val primary = Color.parseColor("#4A6CF7")

    /** Days of the calendar drawn as attended (filled with the campaign colour). */
    private fun Activity.attendedDays(): List<String> = views<CalendarCell>()
        .filter { (it.findViewById<View>(R.id.cellLayout).background as GradientDrawable).color?.defaultColor == primary }
        .map { it.findViewById<TextView>(R.id.dayTextView).text.toString() }

    /** The page types nobody takes part in here; the others are drawn in the tests that take part in them. */
    @Test
    fun stampOptInAndResultPagesDrawTheirViews() {
        // The listener is held by the SDK singleton, so the counter records each tap on the opt-in
        // page's move button.
        var moves = 0
        BuzzBooster.getInstance().setOptInMarketingCampaignMoveButtonClickListener { moves++ }
        val host = host()

        // All three pages open from the same host, one after another.
        val stamp = booster.openCampaign("stamp", host)
        // single() also fails if the stamp page draws more than one RecyclerView.
        assertEquals(3, stamp.views<RecyclerView>().single().adapter!!.itemCount)
        // The texts list is passed as the failure message, so a failed check prints what was
        // actually shown.
        assertTrue(stamp.texts().toString(), stamp.texts().containsAll(listOf("Collect all stamps", "• Stamps are given by the app's events.")))

        val optIn = booster.openCampaign("opt-in", host)
        val move = optIn.findViewById<TextView>(R.id.moveButton)
        assertEquals("Agree to marketing messages", move.text.toString())
        move.performClick()
        assertEquals(1, moves)
        // Removed once checked, so the singleton does not keep this test's listener.
        BuzzBooster.getInstance().removeOptInMarketingCampaignMoveButtonClickListener()

        val result = booster.openCampaign("result", host)
        assertTrue(result.texts().toString(), result.texts().containsAll(listOf("Done", "Event result", "The event is over. Thank you for joining.")))
        // first visit: the result's pop-up
        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Event over", "Result", "Close")) })
    }

    @Test
    fun theAttendanceCheckSendsItsUrlMarksTodayAndShowsTheReward() {
        // Fixes the stub server's clock so that today is a known day and check-in marks day "10".
        booster.server.state.clock = Clock.fixed(Instant.parse("2026-03-10T12:00:00Z"), ZoneOffset.UTC)
        // Records an earlier attendance this month, which the calendar should fill as day "3".
        booster.server.user(BoosterServer.APP_KEY, "u1").progress("attendance").days += "2026-03-03"
        val page = booster.openCampaign("attendance")
        // At least 35 CalendarCell views must be drawn.
        assertTrue(page.views<CalendarCell>().size >= 7 + 28)
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("Daily check-in", page.getString(R.string.bst_calendar_today_text))))
        // The fills appear only after the user's progress loads, hence the wait.
        assertTrue(page.attendedDays().toString(), booster.awaitUi { page.attendedDays() == listOf("3") })
        assertEquals("Check in", page.actionButton().text.toString())

        // The check-in flow: click, reward dialog, attend request, day filled, button disabled,
        // points credited.
        page.actionButton().performClick()

        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Checked in!", "You earned 10 P.")) })
        assertTrue("GET /sdk/booster-app/campaigns/attendance/attend" in booster.server.paths())
        // Today is now filled next to the earlier day.
        assertEquals(listOf("3", "10"), page.attendedDays())
        assertEquals("Checked in", page.actionButton().text.toString())
        assertFalse(page.actionButton().isClickable)
        // The user starts with 1000 points, as the home test shows, and the 10-point reward brings
        // this to 1010.
        assertEquals(1010, booster.server.user(BoosterServer.APP_KEY, "u1").points)
    }

    @Test
    fun anActionAnsweredWithAResultPageReplacesThePage() {
        // The server's campaign is edited after the page is drawn, so only the answer to the
        // action describes a result page.
        val page = booster.openCampaign("attendance")
        booster.server.state.campaigns.getValue("attendance").apply {
            addProperty("page_type", "result")
            getAsJsonObject("page_detail").addProperty("body", "The check-in is over.")
        }

        // The click's answer, not a reload, is what changes the page.
        page.actionButton().performClick()

        val container = page.findViewById<ViewGroup>(R.id.containerView)
        assertTrue(booster.awaitUi { "The check-in is over." in page.texts() })
        // The container must hold exactly one child, the result view, so the attendance view is
        // replaced rather than added to.
        assertEquals(listOf(CampaignResultView::class.java), (0 until container.childCount).map { container.getChildAt(it).javaClass })
    }

    @Test
    fun aPageOpenedWhileLoggedOutCanBeLeft() {
        // With no user set, the activity is built directly and run through its whole lifecycle.
        // The test passes if nothing throws.
        BuzzBooster.setUser(null)
        Robolectric.buildActivity(CampaignActivity::class.java, CampaignActivity.makeStartActivityIntent(booster.app, "stamp"))
            .setup().pause().stop().destroy()
    }

    @Test
    fun aModularPageStretchesOnlyItsLastComponentAndComesBackAfterALoadError() {
        // Appends a second "notice" to the component order and a copy of the first notice's data,
        // so the page draws two equal notices.
        booster.server.state.campaigns.getValue("showcase").getAsJsonObject("page_details_v2").apply {
            getAsJsonObject("page_config").getAsJsonObject("layout").getAsJsonArray("component_order").add("notice")
            getAsJsonArray("notice").add(getAsJsonArray("notice")[0])
        }
        // Opened only after the edit, so the first fetch already has both notices.
        val page = booster.openCampaign("showcase")
        // only the last of two equal notices takes the leftover height
        assertEquals(listOf(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT), page.views<CampaignNoticeView>().map { it.layoutParams.height })

        // a reload that fails clears the page; the next one that succeeds draws it again
        val model = ViewModelProvider(page)[CampaignViewModel::class.java]
        // A live array in the server state, so edits here are seen by the next loadCampaign.
        val campaigns = booster.server.state.apps.getValue(BoosterServer.APP_KEY).getAsJsonArray("campaigns")
        // With the id gone from the app's list, the reload is expected to fail and show errorView.
        campaigns.remove(JsonPrimitive("showcase"))
        model.loadCampaign("showcase")
        assertTrue(booster.awaitUi { page.findViewById<View>(R.id.errorView).visibility == View.VISIBLE })
        // Restoring the id makes the next reload succeed, and both notices must be drawn again.
        campaigns.add("showcase")
        model.loadCampaign("showcase")
        assertTrue(booster.awaitUi { page.views<CampaignNoticeView>().size == 2 })
    }

    @Test
    fun aRewardWithAColorThatCannotBeParsedStillShows() {
        // An unparsable reward colour must not stop the spin's reward dialog from showing.
        booster.server.state.campaigns.getValue("roulette").getAsJsonObject("reward").addProperty("color", "#GG0000")
        val page = booster.openCampaign("roulette")
        page.actionButton().performClick()
        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Roulette", "OK")) })
    }

    @Test
    fun aPageOfAnUnknownTypeOffersTheStoreUpdate() {
        // A page type the SDK does not know must fall back to the update suggestion.
        booster.server.state.campaigns.getValue("stamp").addProperty("page_type", "lucky_box")
        val page = booster.openCampaign("stamp")
        assertTrue(page.getString(R.string.bst_suggest_update_message) in page.texts())

        // The update page has exactly one TransparentButton, the store link.
        page.views<TransparentButton>().single().performClick()

        val store = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store intent is a VIEW of the market details URI for this app's package name.
        assertEquals("market://details?id=${page.packageName}", store.dataString)
    }
}
