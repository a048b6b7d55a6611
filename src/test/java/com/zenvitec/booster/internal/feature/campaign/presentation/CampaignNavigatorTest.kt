/*
 * Robolectric tests that call the SDK's showHome and showCampaign from a host activity and check
 * which screen starts. Each test works against the BoosterRule's stub server, and restartAs
 * restarts the rule under another BoosterServer app key, or with no user, to get a different
 * setup. Results are read in one of two ways. campaignIdOpenedFrom takes the next intent the host
 * started and checks that it targets CampaignActivity. errorShownFrom waits for an ErrorActivity
 * and returns its shown texts.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.awaitUi
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.texts
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BoosterServer

/** showHome and showCampaign from a host activity: which screen opens. */
@RunWith(RobolectricTestRunner::class)
class CampaignNavigatorTest {
    @get:Rule
    val booster = BoosterRule()

    /**
     * A getter rather than a stored value, so each use calls getInstance again, including after a
     * restartAs.
     */
    private val sdk get() = BuzzBooster.getInstance()

    private fun campaignIdOpenedFrom(host: Activity): String? {
        // Peeking first lets the wait see the start without using up the intent; only the next
        // line takes it off the shadow's queue.
        assertTrue(booster.await { shadowOf(host).peekNextStartedActivity() != null })
        // nextStartedActivity removes the intent it returns. Back-to-back calls in one test
        // therefore each read the next start, as showCampaignByType relies on.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, intent.component?.className)
        // Null if the intent has no campaign id extra.
        return intent.getStringExtra("BuzzBoosterCampaignId")
    }

    /**
     * Only TextViews that are shown count, so an error message that is laid out but hidden would
     * not match.
     */
    private fun errorShownFrom(host: Activity): List<String> = booster.awaitNext(ErrorActivity::class.java, host).texts()

    @Test
    fun showHomeListsTheCampaignsWithThePointAndRewardPartsAndOpensATappedOne() {
        val host = host()
        sdk.showHome(host)
        val home = booster.awaitNext(HomeActivity::class.java, host)

        val list = home.findViewById<RecyclerView>(R.id.campaignRecyclerView)
        // All three parts load on their own, so the test waits until the point amount, the rewards
        // list and the campaign list are all filled.
        assertTrue(booster.awaitUi {
            home.findViewById<TextView>(R.id.pointAmountTextView).text.toString() == "1000" &&
                home.findViewById<ViewGroup>(R.id.myRewardsList).childCount > 0 &&
                list.childCount > 0
        })
        // The adapter count covers every campaign the stub serves, not just the rows laid out on
        // screen.
        assertEquals(8, list.adapter!!.itemCount)
        assertTrue(home.texts().containsAll(listOf("Daily", "Daily check-in", "P")))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.pointLayout).visibility)

        // The first row is the attendance campaign, so tapping it must start CampaignActivity with
        // that id.
        list.getChildAt(0).performClick()
        assertEquals("attendance", campaignIdOpenedFrom(home))
    }

    @Test
    fun withoutPluginsShowHomeOpensTheOnlyCampaignOrAnErrorPage() {
        val host = host()
        // Under SINGLE_APP_KEY, showHome skips the home list and opens the only campaign straight
        // from the host.
        booster.restartAs(BoosterServer.SINGLE_APP_KEY)
        sdk.showHome(host)
        assertEquals("attendance", campaignIdOpenedFrom(host))

        // Under OFF_APP_KEY, the empty-campaign message is expected while a user is set.
        booster.restartAs(BoosterServer.OFF_APP_KEY)
        sdk.showHome(host)
        assertTrue(host.getString(R.string.bst_empty_campaign_message) in errorShownFrom(host))

        // With no user under the same key, the login-needed message is expected instead.
        booster.restartAs(BoosterServer.OFF_APP_KEY, userId = null)
        sdk.showHome(host)
        assertTrue(host.getString(R.string.bst_login_needed) in errorShownFrom(host))
    }

    @Test
    fun aFailedFetchShowsTheLoadErrorPage() {
        val host = host()
        // Adds an extra entry, "gone", to the app's campaign id list before the restart. The fetch
        // that follows is expected to end on the load-error page.
        booster.server.state.apps.getValue(BoosterServer.APP_KEY).getAsJsonArray("campaigns").add("gone")
        booster.restartAs(BoosterServer.APP_KEY)
        sdk.showHome(host)
        assertTrue(host.getString(R.string.bst_load_campaign_error) in errorShownFrom(host))
    }

    @Test
    fun showCampaignByTypeOpensTheFirstCampaignOfThatType() {
        val host = host()
        // Each call consumes one started intent, so the three checks read the roulette, scratch
        // and opt-in starts in order.
        sdk.showCampaign(host, CampaignType.Roulette)
        assertEquals("roulette", campaignIdOpenedFrom(host))
        sdk.showCampaign(host, CampaignType.ScratchLottery)
        assertEquals("scratch", campaignIdOpenedFrom(host))
        sdk.showCampaign(host, CampaignType.OptInMarketing)
        assertEquals("opt-in", campaignIdOpenedFrom(host))

        // The single-campaign setup has no referral campaign, so asking for that type shows the
        // empty-campaign error.
        booster.restartAs(BoosterServer.SINGLE_APP_KEY)
        sdk.showCampaign(host, CampaignType.Referral)
        assertTrue(host.getString(R.string.bst_empty_campaign_message) in errorShownFrom(host))
    }
}
