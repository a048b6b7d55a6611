/*
 * Robolectric tests of the modular components on campaign pages: roulette, scratch card, action
 * button, web view and page entries. Most tests open a page, act on it with clicks or synthetic
 * touches, and then check the dialog, the toasts and the stub server's recorded paths and stored
 * progress for user "u1". The awaitUi waits move the main clock, which lets animations such as the
 * spin run to their end. Two tests build views directly, without a page: one renders components
 * with no layout params, the other draws a laid-out scratch overlay into a bitmap.
 */
package com.zenvitec.booster.internal.feature.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.actionButton
import com.zenvitec.booster.internal.feature.campaign.awaitUi
import com.zenvitec.booster.internal.feature.campaign.dialogTexts
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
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
import org.robolectric.annotation.GraphicsMode
import stubs.server.BoosterServer

/** Taking part through the components of a modular campaign page: roulette, scratch card, action button, page entries. */
@RunWith(RobolectricTestRunner::class)
class ModularComponentsTest {
    @get:Rule
    val booster = BoosterRule()

    /**
     * Reads the stub server's progress for user "u1" on the given campaign.
     */
    private fun progress(campaignId: String) = booster.server.user(BoosterServer.APP_KEY, "u1").progress(campaignId)

    /**
     * True once the stub has recorded a GET of that campaign's verb URL.
     */
    private fun sent(verb: String, campaignId: String) = "GET /sdk/booster-app/campaigns/$campaignId/$verb" in booster.server.paths()

    /**
     * Sends a single synthetic event at (x, y) in the view's own coordinates, with zero times and
     * no meta state.
     */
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
        // The spin URL is sent on the click, and spin-done when the animation ends; both must be
        // recorded.
        assertTrue(sent("spin", "roulette") && sent("spin-done", "roulette"))
        assertEquals("done", progress("roulette").state)
        // The won amount is looked up from the server's prizes array at the index the server
        // stored. With resultIndex 2, for example, the prize is prizes[2].
        val prize = booster.server.state.campaigns.getValue("roulette").getAsJsonArray("prizes")[progress("roulette").resultIndex!!].asInt
        assertTrue(dialogTexts().containsAll(listOf("Roulette", "You won $prize P.")))
        assertEquals("Spun", page.actionButton().text.toString())
    }

    @Test
    fun aScratchCardIsBlockedWithoutAChanceAndSendsItsDoneUrlOnceScratched() {
        val page = booster.openCampaign("scratch")
        assertEquals(1, page.views<BoxedInformationListView>().size)
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("Prizes", "1st", "200 P", "Get a chance")))
        // The first text of the boxed prize list is drawn bold.
        assertEquals(Typeface.BOLD, page.views<BoxedInformationListView>().single().views<TextView>().first().typeface?.style)

        // no chance yet: a touch sends the blocked URL, and the page answers with a toast
        touch(page.views<ScratchLotteryComponentView>().single(), MotionEvent.ACTION_DOWN, 10f, 10f)
        // The toast comes from the page's answer, so the test waits for it.
        assertTrue(booster.awaitUi { "Get a chance first" in page.toasts() })
        assertTrue(sent("scratch-blocked", "scratch"))

        // the action button grants a chance; the card can then be scratched
        page.actionButton().performClick()
        // Waits until the overlay exists, can be scratched and has been laid out, because the drag
        // below needs a non-zero width.
        assertTrue(booster.awaitUi { page.views<ScratchOverlayView>().singleOrNull()?.let { it.scratchable && it.width > 0 } == true })
        val overlay = page.views<ScratchOverlayView>().single()
        // A horizontal stroke along the middle, in 8 px steps. A width of 320, for example, gives
        // 40 move events at x = 8 to 320.
        val y = overlay.height / 2f
        touch(overlay, MotionEvent.ACTION_DOWN, 0f, y)
        for (x in 8..overlay.width step 8) touch(overlay, MotionEvent.ACTION_MOVE, x.toFloat(), y)

        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Scratch card", "You won 200 P.")) })
        assertTrue(sent("scratch", "scratch"))
        assertTrue(progress("scratch").done)
        // The overlay is removed once the card is scratched.
        assertTrue(page.views<ScratchOverlayView>().isEmpty())

        // the scratched card no longer counts as blocked
        touch(page.views<ScratchLotteryComponentView>().single(), MotionEvent.ACTION_DOWN, 10f, 10f)
        // settle lets any request from the touch go out before counting.
        booster.settle()
        // Still only the one blocked call from before the chance was granted.
        assertEquals(1, booster.server.paths().count { it.endsWith("/scratch/scratch-blocked") })
    }

    @Test
    fun componentsRenderWithoutLayoutParams() {
        // The views are created without a parent, so their layoutParams are null while renderView
        // runs.
        val context = ContextThemeWrapper(host(), R.style.Theme_Booster)
        val roulette = RouletteComponent(List(2) { RouletteComponent.RouletteItem("P", "10") }, "#3366ff", "#ffffff", RouletteComponent.State.IDLE, null, null)
        RouletteComponentView(context).renderView(roulette, null)
        val card = ScratchLotteryComponentView(context)
        card.renderView(ScratchLotteryComponent("200 P", "#3366ff", "#ffffff", ScratchLotteryComponent.State.IDLE, true, "done", "blocked"), null)
        // A rendered card holds two children.
        assertEquals(2, card.childCount)
        BoxedInformationListView(context).renderView(BoxedInformationListComponent("Prizes", emptyList()), null)
        RewardButton(context).renderView(RewardButtonComponent("Points", "", "", R.drawable.bst_ic_gift), null)
        PageEntryView(context).renderView(PageEntryViewComponent("", "Shop", "", "", "", ""), null)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anOverlayAwayFromItsParentsCornerIsRevealedWholeBeforeAnyTouch() {
        // Laid out at (50, 40) to (250, 120), giving 200 by 80, the same size as the bitmap below,
        // at an offset from the parent's origin.
        val overlay = ScratchOverlayView(booster.app).apply { layout(50, 40, 250, 120) }
        // Revealed before any touch has scratched it.
        overlay.reveal()
        val shot = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888).also { overlay.draw(Canvas(it)) }
        // Every pixel must be 0, fully transparent, so none of the overlay is still drawn.
        assertTrue(IntArray(200 * 80).also { shot.getPixels(it, 0, 200, 0, 0, 200, 80) }.all { it == 0 })
    }

    @Test
    fun anActionButtonClaimsItsPopUpAndPageEntriesOpenTheirDestinations() {
        val page = booster.openCampaign("showcase")
        // The web component loads the path relative to the stub server's base URL.
        assertEquals("${booster.server.baseUrl}web/welcome", shadowOf(page.views<WebComponentView>().single()).lastLoadedUrl)
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("How it works", "• The welcome gift is given once.")))

        page.actionButton().performClick()
        // The claim dialog shows the gift, its amount and a close button, and the button label
        // then changes to "Claimed".
        assertTrue(booster.awaitUi { dialogTexts().containsAll(listOf("Welcome gift", "30 P", "Close")) })
        assertTrue(sent("claim", "showcase"))
        assertEquals("Claimed", page.actionButton().text.toString())

        val entries = page.views<PageEntryView>()
        // Entries appear in the order the page lists them.
        assertEquals(listOf("Daily check-in", "My gifticons"), entries.map { it.findViewById<TextView>(R.id.campaignNameTextView).text.toString() })
        entries[0].findViewById<View>(R.id.pageEntryView).performClick()
        val campaign = shadowOf(page).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, campaign.component?.className)
        // A campaign entry opens CampaignActivity with that campaign's id.
        assertEquals("attendance", campaign.getStringExtra("BuzzBoosterCampaignId"))
        entries[1].findViewById<View>(R.id.pageEntryView).performClick()
        // A gifticon entry opens the gifticon list instead.
        assertEquals(GifticonListActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }
}
