/*
 * Covers the point card and the point redemption history, driven against the booster server's
 * per-user state. The card shows the balance, the unit and a history arrow, and it opens the
 * history screen. The history loads in pages, and a repeated request for the same row asks the
 * server only once. It also covers retrying a failed page, the empty-history message, and a card
 * waiting in the back stack until its view returns. Last, the card hides and the unit falls back
 * when my-point fails or the point plugin is off.
 */
package com.zenvitec.booster.internal.feature.point

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BoosterServer.Companion.APP_KEY
import stubs.server.BoosterServer.Companion.SINGLE_APP_KEY

@RunWith(RobolectricTestRunner::class)
class PointTest {
    @get:Rule
    val booster = BoosterRule()

    /**
     * Builds n server history rows with ids 1..n, titles "T0".."T{n-1}" and descriptions "D0"..,
     * by default -500 points each with a date that includes a time. For example, history(2) gives
     * ids 1 and 2 titled T0 and T1.
     */
    private fun history(n: Int, amount: Int = -500, date: String = "2025-03-05T10:00:00") =
        (0 until n).map { mapOf("id" to it + 1, "point_amount" to amount, "date" to date, "title" to "T$it", "description" to "D$it") }

    /**
     * Yields null while the row at that adapter position is not laid out yet, so callers can poll
     * on it.
     */
    private fun rowText(rv: RecyclerView, position: Int, id: Int) =
        rv.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    /**
     * The recorded request lines for the history endpoint, in arrival order; tests compare the
     * query part to see which pages were asked for.
     */
    private fun historyRequests() = booster.server.paths().filter { "point-redemption-history" in it }

    @Test
    fun homeShowsTheBalanceAndTheHistoryLoadsItsNextPageNearTheEnd() {
        // With 25 rows on the server, the first page fills 20 items and the next page adds the
        // remaining 5.
        booster.server.user(APP_KEY, "u1").history += history(25)
        val host = host()
        BuzzBooster.getInstance().showHome(host)
        val home = booster.awaitNext(HomeActivity::class.java, host)
        val card = home.findViewById<View>(R.id.pointContainerView)
        assertTrue(booster.await { card.findViewById<TextView>(R.id.pointAmountTextView).text.toString() == "1000" })
        assertEquals("P", card.findViewById<TextView>(R.id.pointUnitTextView).text.toString())
        assertEquals("My points", card.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.goToHistoryImageView).visibility)

        card.performClick()
        val screen = booster.next(PointRedemptionHistoryActivity::class.java, home)
        val rv = screen.findViewById<RecyclerView>(R.id.pointHistoryRecyclerView)
        // Waiting for the first row's title as well as the count makes sure row 0 is bound before
        // its texts are read.
        assertTrue(booster.await { rv.adapter?.itemCount == 20 && rowText(rv, 0, R.id.titleTextView) != null })
        // The date "2025-03-05T10:00:00" is expected as "3.5", month then day without zero
        // padding, and the amount keeps its minus sign with the unit "P" in its own view.
        assertEquals(listOf("T0", "D0", "3.5", "-500", "P"),
            listOf(R.id.titleTextView, R.id.descriptionTextView, R.id.dateTextView, R.id.pointAmountTextView, R.id.pointUnitTextView).map { rowText(rv, 0, it) })
        // The arrow that leads to the history is shown on the home card but hidden on the history
        // screen itself.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.goToHistoryImageView).visibility)

        rv.scrollToPosition(15)
        // row 15 is reached again before page 1 has come: it is asked for once
        val fragment = screen.supportFragmentManager.findFragmentByTag(PointRedemptionHistoryFragment.TAG)!!
        // ViewModelProvider(fragment) returns the fragment's own ViewModel, so both calls reach
        // the instance that drives the list.
        repeat(2) { ViewModelProvider(fragment)[PointRedemptionHistoryViewModel::class.java].handleLastVisibleItem(15) }
        assertTrue(booster.await { rv.adapter?.itemCount == 25 })
        // Settling and checking again makes sure no late third request or duplicate page arrives
        // after the count first reached 25.
        booster.settle(300)
        assertEquals(25, rv.adapter?.itemCount)
        assertEquals(listOf("page=0", "page=1"), historyRequests().map { it.substringAfter('?') })
    }

    @Test
    fun aFailedHistoryPageIsAskedForAgainAndAnEmptyHistorySaysSo() {
        val u1 = booster.server.user(APP_KEY, "u1")
        u1.history += history(1, date = "2025-03-05") // a date without time cannot be read: the whole page fails
        val screen = Robolectric.buildActivity(PointRedemptionHistoryActivity::class.java).setup().get()
        val message = screen.findViewById<View>(R.id.pointHistoryContainerView).findViewById<TextView>(R.id.errorMessageTextView)
        // The error text sits inside the history container, and the whole first page fails on the
        // one unreadable row.
        assertTrue(booster.await { message.text == booster.app.getString(R.string.bst_fail_to_load_point_redemption_history) })

        u1.history.clear()
        (screen.supportFragmentManager.findFragmentByTag(PointRedemptionHistoryFragment.TAG) as PointRedemptionHistoryFragment).loadViewState()
        assertTrue(booster.await { message.text == booster.app.getString(R.string.bst_empty_campaign_point_redemption_history) })
        // The retry asks for page 0 again rather than moving on to page 1.
        assertEquals(listOf("page=0", "page=0"), historyRequests().map { it.substringAfter('?') })
    }

    @Test
    fun aPointCardPutInTheBackStackBeforeTheLoginCheckAnswersWaitsForItsView() {
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val point = PointFragment.newInstance(true)
        fm.beginTransaction().add(android.R.id.content, point).commitNow()
        // Replacing the card and adding the change to the back stack destroys the card's view
        // before the login check answers.
        fm.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        fm.executePendingTransactions()
        booster.settle(300)
        // While the card sits in the back stack without a view, it must send no my-point request.
        assertEquals(0, booster.server.paths().count { it.endsWith("/pointsystem/my-point") })

        fm.popBackStackImmediate()
        // Popping the back stack restores the view, and only then is the balance fetched and
        // shown.
        assertTrue(booster.await { point.view?.findViewById<TextView>(R.id.pointAmountTextView)?.text.toString() == "1000" })
    }

    @Test
    fun thePointCardHidesWhenThePointFailsOrThePluginIsOffAndTheUnitFallsBack() {
        booster.server.user(APP_KEY, "u1").history += history(1, amount = 30)
        booster.server.state.apps.getValue(APP_KEY).remove("point") // my-point now fails
        val screen = Robolectric.buildActivity(PointRedemptionHistoryActivity::class.java).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.pointHistoryRecyclerView)
        assertTrue(booster.await { rowText(rv, 0, R.id.pointAmountTextView) == "30" })
        // When my-point fails, the history rows still show their amounts, but the unit falls back
        // to an empty string.
        assertEquals("", rowText(rv, 0, R.id.pointUnitTextView))
        // Two my-point requests are expected here, against the single one asked for once the
        // plugin is off.
        assertTrue(booster.await { booster.server.paths().count { it.endsWith("/pointsystem/my-point") } == 2 })
        booster.settle(300)
        // A failed point lookup hides the card's pointLayout rather than showing a stale or empty
        // balance.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pointContainerView).findViewById<View>(R.id.pointLayout).visibility)

        // After the restart, requests go under /single-app/, where the point plugin is off.
        booster.restartAs(SINGLE_APP_KEY)
        val off = Robolectric.buildActivity(PointRedemptionHistoryActivity::class.java).setup().get()
        assertTrue(booster.await { booster.server.paths().any { it.contains("/single-app/pointsystem/point-redemption-history") } })
        booster.settle(300)
        assertEquals(View.GONE, off.findViewById<View>(R.id.pointContainerView).findViewById<View>(R.id.pointLayout).visibility)
        // Only the history asks for the unit: the card asks nothing while the plugin is off.
        assertEquals(1, booster.server.paths().count { it.endsWith("/single-app/pointsystem/my-point") })
    }
}
