/*
 * Places a CampaignEntryView and a CampaignFloatingActionButton in a host layout. Without a user
 * both stay GONE. After user u1 is set, both turn VISIBLE, the floating button's circle takes the
 * server's color, the popup text appears, and the button's image and the fab data are fetched. A
 * tap on either view starts HomeActivity from the host.
 */
package com.zenvitec.booster.external.campaign

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.feature.campaign.awaitUi
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.popUpTexts
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CampaignEntryView and CampaignFloatingActionButton placed in a host activity's layout. */
@RunWith(RobolectricTestRunner::class)
class CampaignEntryViewTest {
    @get:Rule
    val booster = BoosterRule()

    @Test
    fun entryViewsShowForAUserTakeTheServersLookAndOpenTheHome() {
        // The rule logs in u1 before each test, so this logs out first to see the hidden state.
        BuzzBooster.setUser(null)
        val host = host()
        val entry = CampaignEntryView(host)
        val fab = CampaignFloatingActionButton(host)
        host.setContentView(LinearLayout(host).apply {
            orientation = LinearLayout.VERTICAL
            // The entry view gets a fixed 200 by 100 size so that it has room to lay out.
            addView(entry, 200, 100)
            addView(fab)
        })
        // The views get 200 ms of looper time to settle before their visibility is read.
        booster.settle(200)
        assertEquals(listOf(View.GONE, View.GONE), listOf(entry.visibility, fab.visibility))

        BuzzBooster.setUser(BuzzBoosterUser("u1"))
        // The color is read from the circle layer of the icon's layered background.
        val circle = (fab.findViewById<ImageView>(R.id.campaignIconButton).background as LayerDrawable)
            .findDrawableByLayerId(R.id.shape_circle) as GradientDrawable
        assertTrue(booster.awaitUi {
            entry.visibility == View.VISIBLE && fab.visibility == View.VISIBLE &&
                circle.color?.defaultColor == Color.parseColor("#4A6CF7") && "Check in today!" in popUpTexts()
        })
        assertTrue(booster.awaitUi { "GET /img/fab.png" in booster.server.paths() })
        // Checked without waiting: the image path has already appeared, and the fab request is
        // expected to have gone out by then.
        assertTrue("GET /sdk/booster-app/fab" in booster.server.paths())

        entry.performClick()
        // Both views start HomeActivity from the host, so awaitNext reads the host's started
        // intents. It takes each intent it finds, so the second wait sees only the floating
        // button's.
        booster.awaitNext(HomeActivity::class.java, host)
        fab.performClick()
        booster.awaitNext(HomeActivity::class.java, host)
    }
}
