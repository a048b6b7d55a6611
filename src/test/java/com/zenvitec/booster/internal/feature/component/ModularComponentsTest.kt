package com.zenvitec.booster.internal.feature.component

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.actionButton
import com.zenvitec.booster.internal.feature.campaign.awaitUi
import com.zenvitec.booster.internal.feature.campaign.dialogTexts
import com.zenvitec.booster.internal.feature.campaign.openCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.scratch.ScratchOverlayView
import com.zenvitec.booster.internal.feature.campaign.texts
import com.zenvitec.booster.internal.feature.campaign.toasts
import com.zenvitec.booster.internal.feature.campaign.views
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BoosterServer

/** Taking part through the components of a modular campaign page: roulette, scratch card, action button, page entries. */
@RunWith(RobolectricTestRunner::class)
class ModularComponentsTest {
    @get:Rule
    val booster = BoosterRule()

    private fun progress(campaignId: String) = booster.server.user(BoosterServer.APP_KEY, "u1").progress(campaignId)

    private fun sent(verb: String, campaignId: String) = "GET /sdk/booster-app/campaigns/$campaignId/$verb" in booster.server.paths()

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun aRouletteSpinSendsItsDoneUrlAtTheEndOfTheSpinAndShowsTheReward() {
        val page = booster.openCampaign("roulette")
        assertEquals(1, page.views<RouletteComponentView>().size)
        assertEquals(1, page.views<ImageComponentView>().size)
        assertTrue(page.views<BlankComponentView>().isNotEmpty())
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("Lucky roulette", "Spin the wheel", "• One spin per person.")))

        page.actionButton().performClick()

        // the spin (3 s of animation, moved on by awaitUi's clock) ends by sending the done URL
        assertTrue(booster.awaitUi { dialogTexts().isNotEmpty() })
        assertTrue(sent("spin", "roulette") && sent("spin-done", "roulette"))
        assertEquals("done", progress("roulette").state)
        val prize = booster.server.state.campaigns.getValue("roulette").getAsJsonArray("prizes")[progress("roulette").resultIndex!!].asInt
        assertTrue(dialogTexts().containsAll(listOf("Roulette", "You won $prize P.")))
        assertEquals("Spun", page.actionButton().text.toString())
    }

    @Test
    fun aScratchCardIsBlockedWithoutAChanceAndSendsItsDoneUrlOnceScratched() {
        val page = booster.openCampaign("scratch")
        assertEquals(1, page.views<BoxedInformationListView>().size)
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("Prizes", "1st", "200 P", "Get a chance")))

        // no chance yet: a touch sends the blocked URL, and the page answers with a toast
        touch(page.views<ScratchLotteryComponentView>().single(), MotionEvent.ACTION_DOWN, 10f, 10f)
        assertTrue(booster.awaitUi { "Get a chance first" in page.toasts() })
        assertTrue(sent("scratch-blocked", "scratch"))

        // the action button grants a chance; the card can then be scratched
        page.actionButton().performClick()
        assertTrue(booster.awaitUi { page.views<ScratchOverlayView>().singleOrNull()?.let { it.scratchable && it.width > 0 } == true })
        val overlay = page.views<ScratchOverlayView>().single()
        val y = overlay.height / 2f
        touch(overlay, MotionEvent.ACTION_DOWN, 0f, y)
        for (x in 8..overlay.width step 8) touch(overlay, MotionEvent.ACTION_MOVE, x.toFloat(), y)

        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Scratch card", "You won 200 P.")) })
        assertTrue(sent("scratch", "scratch"))
        assertTrue(progress("scratch").done)
        assertTrue(page.views<ScratchOverlayView>().isEmpty())
    }

    @Test
    fun anActionButtonClaimsItsPopUpAndPageEntriesOpenTheirDestinations() {
        val page = booster.openCampaign("showcase")
        assertEquals("${booster.server.baseUrl}web/welcome", shadowOf(page.views<WebComponentView>().single()).lastLoadedUrl)
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("How it works", "• The welcome gift is given once.")))

        page.actionButton().performClick()
        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Welcome gift", "30 P", "Close")) })
        assertTrue(sent("claim", "showcase"))
        assertEquals("Claimed", page.actionButton().text.toString())

        val entries = page.views<PageEntryView>()
        assertEquals(listOf("Daily check-in", "My gifticons"), entries.map { it.findViewById<TextView>(R.id.campaignNameTextView).text.toString() })
        entries[0].findViewById<View>(R.id.pageEntryView).performClick()
        val campaign = shadowOf(page).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, campaign.component?.className)
        assertEquals("attendance", campaign.getStringExtra("BuzzBoosterCampaignId"))
        entries[1].findViewById<View>(R.id.pageEntryView).performClick()
        assertEquals(GifticonListActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }
}
