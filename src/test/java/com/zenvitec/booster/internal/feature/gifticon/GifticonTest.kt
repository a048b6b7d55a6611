/*
 * Tests the gifticon list end to end against the stub server: entering from home, publishing an
 * idle gifticon, opening its barcode, a refused publish and an empty list. GifticonMapper's
 * ordering is also tested directly. The helpers read the adapter's current list and bound rows,
 * and they return null until the adapter and views exist, so await conditions stay false instead
 * of throwing while data loads. Server-side state is changed through the stub's record for user u1
 * under APP_KEY.
 */
package com.zenvitec.booster.internal.feature.gifticon

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon.State
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonRemoteDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.BoosterServer.Companion.APP_KEY

@RunWith(RobolectricTestRunner::class)
class GifticonTest {
    @get:Rule
    val booster = BoosterRule()

    private fun recycler(activity: Activity) = activity.findViewById<RecyclerView>(R.id.gifticonRecyclerView)
    /**
     * The safe cast yields null until a GifticonListAdapter is attached.
     */
    private fun titles(rv: RecyclerView) = (rv.adapter as? GifticonListAdapter)?.currentList?.map { it.title }
    /**
     * Null until the row at that position has been laid out and bound.
     */
    private fun row(rv: RecyclerView, position: Int, id: Int): TextView? =
        rv.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(id)
    private fun text(id: Int) = booster.app.getString(id)

    @Test
    fun homeListsGifticonsByStateAndPublishingOneShowsItsBarcode() {
        val host = host()
        BuzzBooster.getInstance().showHome(host)
        val home = booster.awaitNext(HomeActivity::class.java, host)
        val rewards = home.findViewById<LinearLayout>(R.id.myRewardsList)
        // The rewards list fills asynchronously; the test waits for all four entries before
        // tapping the third.
        assertTrue(booster.await { rewards.childCount == 4 })
        rewards.getChildAt(2).performClick()
        val screen = booster.next(GifticonListActivity::class.java, home)
        val rv = recycler(screen)

        // idle, downloaded, used, expired, whatever order the server sent them in
        assertTrue(booster.await { titles(rv) == listOf("Coffee", "Donut", "Juice", "Candy") && row(rv, 0, R.id.iconTextView) != null })
        // The idle row, first, offers the publish action, shows its limit date line and its price
        // tag.
        assertEquals(text(R.string.bst_gifticon_publish), row(rv, 0, R.id.iconTextView)!!.text.toString())
        assertEquals("2099년 12월 31일까지 발급 가능", row(rv, 0, R.id.limitDateTextView)!!.text.toString())
        assertEquals("5,000 won", row(rv, 0, R.id.tagTextView)!!.text.toString())
        // The downloaded row offers the show action instead.
        assertEquals(text(R.string.bst_gifticon_show), row(rv, 1, R.id.iconTextView)!!.text.toString())

        // Tapping an idle row publishes it on the server and reorders the list.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Published rows sort by date: Donut (June) before the newly published Coffee (December).
        assertTrue(booster.await { titles(rv) == listOf("Donut", "Coffee", "Juice", "Candy") && row(rv, 1, R.id.iconTextView)?.text == text(R.string.bst_gifticon_show) })
        val u1 = booster.server.user(APP_KEY, "u1")
        // The stub now holds g1 as downloaded, which shows that the publish request reached the
        // server.
        assertEquals("downloaded", u1.gifticons.first { it["id"].asString == "g1" }["state"].asString)

        // The published Coffee row is now at position 1; tapping it opens the barcode screen.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val barcode = booster.next(GifticonActivity::class.java, screen)
        val url = "${booster.server.baseUrl}img/barcode-g1.png"
        // The image URL travels in a bundle nested in the intent and is built from the server's
        // base URL.
        assertEquals(url, barcode.intent.getBundleExtra("GIFTICON_DETAIL_ACTIVITY_BUNDLE")!!.getString("IMAGE_URL"))
        assertTrue(booster.await { "GET /img/barcode-g1.png" in booster.server.paths() }) // the image view's load
    }

    @Test
    fun aRefusedPublishKeepsTheRowsAndAnEmptyListSaysSo() {
        // Started directly, without home or a host activity.
        val screen = Robolectric.buildActivity(GifticonListActivity::class.java).setup().get()
        val rv = recycler(screen)
        assertTrue(booster.await { titles(rv)?.size == 4 && row(rv, 0, R.id.iconTextView) != null })
        // The server no longer has g1 idle (used elsewhere), so it refuses to publish it.
        val u1 = booster.server.user(APP_KEY, "u1")
        // addProperty replaces the existing state value in the stub's JSON.
        u1.gifticons.first { it["id"].asString == "g1" }.addProperty("state", "used")
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A refused publish shows the retry toast instead of changing the list.
        assertTrue(booster.await { ShadowToast.getTextOfLatestToast() == text(R.string.bst_retry_suggestion_message) })
        // The whole order is unchanged, so Coffee still sits in the idle position.
        assertEquals(listOf("Coffee", "Donut", "Juice", "Candy"), titles(rv))

        u1.gifticons.clear()
        // A new screen instance is needed so that it loads the now empty list.
        val empty = Robolectric.buildActivity(GifticonListActivity::class.java).setup().get()
        val errorView = empty.findViewById<View>(R.id.errorView)
        assertTrue(booster.await { errorView.visibility == View.VISIBLE })
        assertEquals(text(R.string.bst_empty_gifticons), empty.findViewById<TextView>(R.id.errorMessageTextView).text.toString())
    }

    @Test
    fun mapperOrdersByStateThenDateAndReadsUnknownStatesAsCanceled() {
        // The id fills both the first and the third DTO argument; the image is optional.
        fun dto(id: String, date: String, state: String, image: String? = null) = GifticonRemoteDto(id, "t", id, date, state, image)
        // The input is in the reverse of the expected order, so the result must come from sorting.
        val list = GifticonMapper().toEntities(listOf(
            dto("cancel", "2025-01-01T00:00:00", "refunded"),
            dto("expired", "2025-01-01T00:00:00", "expired"),
            dto("used", "2025-01-01T00:00:00", "used"),
            dto("late", "2025-11-02T00:00:00", "downloaded", "http://x/b.png"),
            dto("early", "2025-02-10T00:00:00", "downloaded"),
            dto("idle", "2026-01-01T00:00:00", "idle"),
        ))
        // States sort as idle, published, used, expired, cancelled. Among published rows, February
        // comes before November, so an earlier date comes first.
        assertEquals(listOf("idle", "early", "late", "used", "expired", "cancel"), list.map { it.id })
        // The unknown state "refunded" maps to Canceled, and a downloaded gifticon becomes
        // Published carrying its image address.
        assertEquals(listOf(State.Idle, State.Published(""), State.Published("http://x/b.png"), State.Used, State.Expired, State.Canceled), list.map { it.state })
        // The date is reformatted into the display form used on the rows.
        assertEquals("2025년 02월 10일", list[1].date)
    }
}
