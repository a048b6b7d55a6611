/*
 * Checks that showing a page from the config starts the right screen. The page "daily" opens the
 * campaign screen for "attendance", and the page "shop" fires a VIEW intent for its deep link.
 * Both launches are read in order from the application's queue of started activities.
 */
package com.zenvitec.booster.internal.feature.page

import android.content.Intent
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** showPage: a page of the config leads to its campaign or its deep link. */
@RunWith(RobolectricTestRunner::class)
class PageNavigatorTest {
    @get:Rule
    val booster = BoosterRule()

    @Test
    fun aPageOpensItsCampaignOrItsDeepLink() {
        val host = host()
        // Waits until the shadow application has recorded a started activity. nextStartedActivity
        // removes the intent it returns, so each call yields the next launch and the second
        // showPage is not confused with the first.
        fun next(): Intent {
            var intent: Intent? = null
            assertTrue(booster.await { intent = shadowOf(booster.app).nextStartedActivity; intent != null })
            return intent!!
        }

        // The campaign id travels as the "BuzzBoosterCampaignId" extra on an explicit intent for
        // CampaignActivity.
        BuzzBooster.getInstance().showPage(host, "daily")
        val campaign = next()
        assertEquals(CampaignActivity::class.java.name, campaign.component?.className)
        assertEquals("attendance", campaign.getStringExtra("BuzzBoosterCampaignId"))

        // This page carries a link rather than a campaign, so it resolves to an implicit
        // ACTION_VIEW intent whose data is the URI itself.
        BuzzBooster.getInstance().showPage(host, "shop")
        val link = next()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("boosterexample://shop", link.dataString)
    }
}
