package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.actionButton
import com.zenvitec.booster.internal.feature.campaign.awaitUi
import com.zenvitec.booster.internal.feature.campaign.dialogTexts
import com.zenvitec.booster.internal.feature.campaign.host
import com.zenvitec.booster.internal.feature.campaign.openCampaign
import com.zenvitec.booster.internal.feature.campaign.texts
import com.zenvitec.booster.internal.feature.campaign.views
import com.zenvitec.booster.internal.feature.component.BlankComponentView
import com.zenvitec.booster.internal.feature.component.BoxedInformationListView
import com.zenvitec.booster.internal.feature.component.ImageComponentView
import com.zenvitec.booster.internal.feature.component.PageEntryView
import com.zenvitec.booster.internal.feature.component.RouletteComponentView
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponentView
import com.zenvitec.booster.internal.feature.component.TransparentButton
import com.zenvitec.booster.internal.feature.component.WebComponentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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

    private val primary = Color.parseColor("#4A6CF7")

    /** Days of the calendar drawn as attended (filled with the campaign colour). */
    private fun Activity.attendedDays(): List<String> = views<CalendarCell>()
        .filter { (it.findViewById<View>(R.id.cellLayout).background as GradientDrawable).color?.defaultColor == primary }
        .map { it.findViewById<TextView>(R.id.dayTextView).text.toString() }

    @Test
    fun eachPageTypeDrawsItsViews() {
        var moves = 0
        BuzzBooster.getInstance().setOptInMarketingCampaignMoveButtonClickListener { moves++ }
        val host = host()

        val attendance = booster.openCampaign("attendance", host)
        assertTrue(attendance.views<CalendarCell>().size >= 7 + 28)
        assertTrue(attendance.texts().containsAll(listOf("Daily check-in", "Check in", attendance.getString(R.string.bst_calendar_today_text))))

        val stamp = booster.openCampaign("stamp", host)
        assertEquals(3, stamp.views<RecyclerView>().single().adapter!!.itemCount)
        assertTrue(stamp.texts().containsAll(listOf("Collect all stamps", "Stamps are given by the app's events.")))

        val optIn = booster.openCampaign("opt-in", host)
        val move = optIn.findViewById<TextView>(R.id.moveButton)
        assertEquals("Agree to marketing messages", move.text)
        move.performClick()
        assertEquals(1, moves)
        BuzzBooster.getInstance().removeOptInMarketingCampaignMoveButtonClickListener()

        val referral = booster.openCampaign("referral", host)
        assertEquals("INVU1", referral.findViewById<TextView>(R.id.codeTextView).text)

        val roulette = booster.openCampaign("roulette", host)
        assertEquals(1, roulette.views<RouletteComponentView>().size)
        assertEquals(1, roulette.views<ImageComponentView>().size)
        assertTrue(roulette.views<BlankComponentView>().isNotEmpty())
        assertTrue(roulette.texts().containsAll(listOf("Lucky roulette", "Spin the wheel", "Spin", "One spin per person.")))

        val scratch = booster.openCampaign("scratch", host)
        assertEquals(1, scratch.views<ScratchLotteryComponentView>().size)
        assertEquals(1, scratch.views<BoxedInformationListView>().size)
        assertTrue(scratch.texts().containsAll(listOf("Prizes", "1st", "200 P", "Get a chance")))

        val showcase = booster.openCampaign("showcase", host)
        assertEquals(listOf("Daily check-in", "My gifticons"),
            showcase.views<PageEntryView>().map { it.findViewById<TextView>(R.id.campaignNameTextView).text.toString() })
        assertEquals("${booster.server.baseUrl}web/welcome", shadowOf(showcase.views<WebComponentView>().single()).lastLoadedUrl)
        assertTrue(showcase.texts().containsAll(listOf("How it works", "Claim")))

        val result = booster.openCampaign("result", host)
        assertTrue(result.texts().containsAll(listOf("Done", "Event result", "The event is over. Thank you for joining.")))
        // first visit: the result's pop-up
        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Event over", "Result", "Close")) })
    }

    @Test
    fun theAttendanceCheckSendsItsUrlMarksTodayAndShowsTheReward() {
        booster.server.state.clock = Clock.fixed(Instant.parse("2026-03-10T12:00:00Z"), ZoneOffset.UTC)
        booster.server.user(BoosterServer.APP_KEY, "u1").progress("attendance").days += "2026-03-03"
        val page = booster.openCampaign("attendance")
        assertEquals(listOf("3"), page.attendedDays())
        assertEquals("Check in", page.actionButton().text)

        page.actionButton().performClick()

        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Checked in!", "You earned 10 P.")) })
        assertTrue("GET /sdk/booster-app/campaigns/attendance/attend" in booster.server.paths())
        assertEquals(listOf("3", "10"), page.attendedDays())
        assertEquals("Checked in", page.actionButton().text)
        assertFalse(page.actionButton().isClickable)
        assertEquals(1010, booster.server.user(BoosterServer.APP_KEY, "u1").points)
    }

    @Test
    fun anActionAnsweredWithAResultPageReplacesThePage() {
        val page = booster.openCampaign("attendance")
        booster.server.state.campaigns.getValue("attendance").apply {
            addProperty("page_type", "result")
            getAsJsonObject("page_detail").addProperty("body", "The check-in is over.")
        }

        page.actionButton().performClick()

        val container = page.findViewById<ViewGroup>(R.id.containerView)
        assertTrue(booster.awaitUi { "The check-in is over." in page.texts() })
        assertEquals(listOf(CampaignResultView::class.java), (0 until container.childCount).map { container.getChildAt(it).javaClass })
    }

    @Test
    fun aPageOfAnUnknownTypeOffersTheStoreUpdate() {
        booster.server.state.campaigns.getValue("stamp").addProperty("page_type", "lucky_box")
        val page = booster.openCampaign("stamp")
        assertTrue(page.getString(R.string.bst_suggest_update_message) in page.texts())

        page.views<TransparentButton>().single().performClick()

        val store = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${page.packageName}", store.dataString)
    }
}
