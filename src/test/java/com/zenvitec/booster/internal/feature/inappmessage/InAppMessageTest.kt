/*
 * Checks the in-app banner flow. The public call fetches banners from the stub server and starts
 * InAppMessageActivity with them. A tap starts CampaignActivity with that banner's campaign id.
 * Choosing to skip for the day records the day, so later calls start nothing and fetch nothing.
 * The last test uses SkipInAppMessageService over a preferences file of its own, and checks that
 * the activity finishes when launched without its list or without a user.
 */
package com.zenvitec.booster.internal.feature.inappmessage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {
    @get:Rule
    val booster = BoosterRule()

    /**
     * Counts exact request lines for the banner path under the booster-app key, so skipped calls
     * show up as an unchanged count.
     */
    private fun bannerFetches() = booster.server.paths().count { it == "GET /sdk/booster-app/in-app-message/banner" }

    @Test
    fun showInAppMessageShowsTheBannersATapOpensItsCampaignAndSkipHidesThemForTheDay() {
        val host = host()
        BuzzBooster.getInstance().showInAppMessage(host)
        val screen = booster.awaitNext(InAppMessageActivity::class.java, host)
        val rv = screen.findViewById<RecyclerView>(R.id.imageRecyclerView)
        // Rows bind only after the banners arrive, so the test waits for the first one.
        assertTrue(booster.await { rv.findViewHolderForAdapterPosition(0) != null })
        // Banners keep the order the server sent.
        assertEquals(listOf("roulette", "attendance"), (rv.adapter as InAppMessageListAdapter).currentList.map { it.campaignId })
        assertTrue(booster.await { "GET /img/banner-roulette.png" in booster.server.paths() })

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the intent it returns, so each check sees a new start.
        val campaign = shadowOf(screen).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, campaign.component!!.className)
        assertEquals("roulette", campaign.getStringExtra("BuzzBoosterCampaignId"))

        screen.findViewById<View>(R.id.skipTodayTextView).performClick()
        assertTrue(screen.isFinishing)
        BuzzBooster.getInstance().showInAppMessage(host)
        // 300 ms gives a second call time to start a screen if it were going to.
        booster.settle(300)
        assertNull(shadowOf(host).peekNextStartedActivity())
        // The count stays at one, so the skip is checked before any request is made.
        assertEquals(1, bannerFetches())
    }

    @Test
    fun withoutAUserShowInAppMessageFetchesAndShowsNothing() {
        BuzzBooster.setUser(null)
        val host = host()
        BuzzBooster.getInstance().showInAppMessage(host)
        booster.settle(300)
        assertNull(shadowOf(host).peekNextStartedActivity())
        // Without a user, no banner request is made at all.
        assertEquals(0, bannerFetches())
    }

    @Test
    fun skipHoldsOnlyOnTheDayItWasChosenAndTheScreenNeedsItsListAndAUser() {
        // A separate preferences file keeps this state apart from the SDK's own.
        val prefs = booster.app.getSharedPreferences("skip-test", 0)
        val skip = SkipInAppMessageService(prefs)
        // With nothing stored, there is nothing to skip.
        assertFalse(skip.isNeedToSkip())
        skip.skipToday()
        assertTrue(skip.isNeedToSkip())
        // skipToday writes exactly one key, otherwise single would fail.
        val key = prefs.all.keys.single()
        // The date is written in LocalDate's ISO form, as the service stores it. A stored date of
        // yesterday no longer skips, so a skip holds only for the day it was chosen.
        prefs.edit().putString(key, LocalDate.now().minusDays(1).toString()).commit()
        assertFalse(skip.isNeedToSkip())

        // Launched with no extras, the screen finishes at once.
        assertTrue(Robolectric.buildActivity(InAppMessageActivity::class.java).setup().get().isFinishing)
        BuzzBooster.setUser(null)
        // The list is nested in a bundle under the intent extra; even with a list, a missing user
        // makes the screen finish.
        val list = Bundle().apply { putParcelableArrayList("IN_APP_MESSAGES", arrayListOf(InAppMessage("attendance", "x"))) }
        val intent = Intent(booster.app, InAppMessageActivity::class.java).putExtra("IN_APP_MESSAGES_BUNDLE", list)
        assertTrue(Robolectric.buildActivity(InAppMessageActivity::class.java, intent).setup().get().isFinishing)
    }
}
