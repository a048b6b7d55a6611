/*
 * Covers the my-rewards row that appears on the home screen and inside a host's own screen. The
 * row holds one button per plugin the app turns on, each with a badge count taken from the
 * my-rewards request. When there is no user, the row hides until a login. A change of user reloads
 * the counts, and a fragment without a view ignores login changes. The badge format shows nothing
 * for zero or less and caps large counts at "99+".
 */
package com.zenvitec.booster.internal.feature.reward

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.reward.domain.model.toShortString
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BoosterServer.Companion.APP_KEY
import stubs.server.BoosterServer.Companion.SINGLE_APP_KEY

@RunWith(RobolectricTestRunner::class)
class MyRewardsTest {
    @get:Rule
    val booster = BoosterRule()

    /** A host screen that places MyRewardsFragment itself (the fragment is public). */
    class RewardsHostActivity : AppCompatActivity() {
        // The theme is set before super.onCreate so the fragment's views inflate with the SDK's
        // styles. commitNow puts the fragment's view in place by the time setup() returns.
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Booster)
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(android.R.id.content, MyRewardsFragment.newInstance(), MyRewardsFragment.TAG).commitNow()
        }
    }

    /** Label and badge of each reward button, in row order. */
    private fun buttons(row: ViewGroup) = (0 until row.childCount).map { i ->
        val button = row.getChildAt(i) as ViewGroup
        (0 until button.childCount).mapNotNull { button.getChildAt(it) as? TextView }.map { it.text.toString() }
    }

    @Test
    fun homeShowsTheRewardCountsOnTheButtonsThePluginsTurnOn() {
        // 120 coupons is over the cap, so the coupon badge is expected to read "99+".
        booster.server.user(APP_KEY, "u1").coupons = 120
        val host = host()
        BuzzBooster.getInstance().showHome(host)
        val home = booster.awaitNext(HomeActivity::class.java, host)
        val row = home.findViewById<LinearLayout>(R.id.myRewardsList)
        // Four buttons appear for the four plugins the default app key turns on, in the order
        // coupon, point exchange, gifticon, ticket.
        assertTrue(booster.await { row.childCount == 4 })
        val s = { id: Int -> booster.app.getString(id) }
        assertEquals(listOf(
            listOf(s(R.string.bst_coupon), "99+"),
            listOf(s(R.string.bst_point_exchange), ""),
            listOf(s(R.string.bst_gifticon_title), "2"), // g1 idle and g2 downloaded
            listOf(s(R.string.bst_ticket), ""),
        ), buttons(row))
        // The counts come from the booster-app my-rewards endpoint.
        assertTrue(booster.server.paths().contains("GET /sdk/booster-app/my-rewards"))

        // The second button is point exchange; its click starts ExternalPointExchangeActivity from
        // the home screen.
        row.getChildAt(1).performClick()
        assertEquals(ExternalPointExchangeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutPluginsTheRowHasNoButtonsAndWithoutUserItHidesUntilALogin() {
        // With the single-app key no reward plugin is on, so once my-rewards has answered the row
        // keeps zero children.
        booster.restartAs(SINGLE_APP_KEY)
        val host = Robolectric.buildActivity(RewardsHostActivity::class.java).setup().get()
        assertTrue(booster.await { booster.server.paths().contains("GET /sdk/single-app/my-rewards") })
        booster.settle(300)
        val root = host.findViewById<LinearLayout>(R.id.myRewardsList)
        assertEquals(0, root.childCount)

        // Clearing the user hides the whole fragment view, and setting a user again shows it.
        BuzzBooster.setUser(null)
        val fragmentView = host.supportFragmentManager.findFragmentByTag(MyRewardsFragment.TAG)!!.requireView()
        assertTrue(booster.await { fragmentView.visibility == View.GONE })
        BuzzBooster.setUser(BuzzBoosterUser("u1"))
        assertTrue(booster.await { fragmentView.visibility == View.VISIBLE })
    }

    @Test
    fun anotherUserSeesTheirOwnRewards() {
        booster.server.user(APP_KEY, "u1").coupons = 120
        booster.server.user(APP_KEY, "u2").coupons = 5
        val row = Robolectric.buildActivity(RewardsHostActivity::class.java).setup().get().findViewById<LinearLayout>(R.id.myRewardsList)
        // The first user's 120 coupons show as "99+"; after the switch the same row must reload
        // and show the second user's 5.
        assertTrue(booster.await { row.childCount == 4 && buttons(row)[0][1] == "99+" })
        BuzzBooster.setUser(BuzzBoosterUser("u2"))
        assertTrue(booster.await { row.childCount == 4 && buttons(row)[0][1] == "5" })
    }

    @Test
    fun aFragmentWhoseViewIsGoneTakesNoLoginChange() {
        val host = Robolectric.buildActivity(RewardsHostActivity::class.java).setup().get()
        val fragment = host.supportFragmentManager.findFragmentByTag(MyRewardsFragment.TAG) as MyRewardsFragment
        assertTrue(booster.await { host.findViewById<LinearLayout>(R.id.myRewardsList).childCount == 4 })
        // The factory is captured before detaching; detach destroys the fragment's view while the
        // fragment itself stays.
        val factory = fragment.viewModelFactory
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        BuzzBooster.setUser(BuzzBoosterUser("u2"))
        booster.settle()
        // The same factory instance afterwards shows the login change was not acted on while the
        // view was gone.
        assertSame(factory, fragment.viewModelFactory)
    }

    @Test
    fun badgeTextIsEmptyForNoneAndCapsAt99() {
        // Counts of 0 or below give an empty badge, 1 to 99 show as they are, and 100 or more give
        // "99+".
        assertEquals(listOf("", "", "1", "99", "99+"), listOf(-1, 0, 1, 99, 100).map { it.toShortString() })
    }
}
