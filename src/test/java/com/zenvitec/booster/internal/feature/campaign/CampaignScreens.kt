package com.zenvitec.booster.internal.feature.campaign

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

// Helpers of the campaign screen tests: waits that move the main clock, view look-ups.

/** Like [BoosterRule.await], but moves the main clock as well, so layouts, animations and delayed posts run. */
internal fun BoosterRule.awaitUi(timeoutMs: Long = 10000, done: () -> Boolean): Boolean = await(timeoutMs, stepMs = 50, done = done)

/** Waits for the campaign list that setUser fetches: the campaign screen reads the page states it stores. */
internal fun BoosterRule.awaitCampaignList() = assertTrue(awaitUi {
    app.getSharedPreferences("BuzzBoosterPrefs", Context.MODE_PRIVATE)
        .contains(LocalCampaignDataSource.SP_KEY_CAMPAIGN_PAGE_STATE_LIST)
})

/** Opens campaign [id] as a host app does, through showCampaign, and waits until its page is drawn. */
internal fun BoosterRule.openCampaign(id: String, from: Activity = host()): CampaignActivity {
    awaitCampaignList()
    BuzzBooster.getInstance().showCampaign(from, id)
    val page = awaitNext(CampaignActivity::class.java, from)
    assertTrue(awaitUi {
        page.findViewById<View>(R.id.progressBar).visibility == View.GONE &&
            page.findViewById<ViewGroup>(R.id.containerView).childCount > 0
    })
    return page
}

internal fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

internal inline fun <reified T : View> View.views(): List<T> = allViews().filterIsInstance<T>()

internal inline fun <reified T : View> Activity.views(): List<T> = window.decorView.views()

/** Texts shown in [view]'s tree. */
internal fun texts(view: View): List<String> = view.views<TextView>().filter { it.isShown }.map { it.text.toString() }

internal fun Activity.texts(): List<String> = texts(window.decorView)

/** Texts of the dialog shown last, while it shows. */
internal fun dialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts) ?: emptyList()

/** Texts of the pop-up windows (tooltips) on screen. */
internal fun popUpTexts(): List<String> = WindowManagerGlobal.getInstance().windowViews.flatMap(::texts)

/** Texts of the SDK's toasts (CustomToast snackbars) in this activity. */
internal fun Activity.toasts(): List<String> =
    views<TextView>().filter { it.id == R.id.snackBarText }.map { it.text.toString() }

/** The action button of a campaign page (the attendance button or a modular page's action). */
internal fun Activity.actionButton(): TextView = findViewById(R.id.actionButton)
