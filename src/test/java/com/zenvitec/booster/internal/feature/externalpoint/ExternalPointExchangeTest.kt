/*
 * Drives the external point exchange screen. A host activity makes the public exchange call,
 * booster.next captures the started ExternalPointExchangeActivity, and the test inspects its
 * WebView through Robolectric shadows: the loaded URL, the error view after a failed request, the
 * refresh hook and the page's JavaScript bridge. The second test reaches the two paths where the
 * screen refuses to load. It restarts under another app key and then clears the user.
 */
package com.zenvitec.booster.internal.feature.externalpoint

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.host
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import stubs.server.BoosterServer.Companion.SINGLE_APP_KEY

@RunWith(RobolectricTestRunner::class)
class ExternalPointExchangeTest {
    /**
     * The default rule logs a user in; the expected landing URL below carries that user's id, u1.
     */
    @get:Rule
    val booster = BoosterRule()

    @Test
    fun showNaverPayExchangeOpensTheLandingPageForTheUserAndThePageCanCloseIt() {
        val host = host()
        BuzzBooster.getInstance().showNaverPayExchange(host)
        val screen = booster.next(ExternalPointExchangeActivity::class.java, host)
        val webView = shadowOf(screen.findViewById<WebView>(R.id.webView))
        // The URL is loaded asynchronously, after the screen has what it needs, so the test polls
        // for it.
        assertTrue(booster.await { webView.lastLoadedUrl != null })
        assertEquals("${booster.server.baseUrl}web/exchange?userID=u1", webView.lastLoadedUrl)

        // an image of the page fails, then a pull to refresh loads the page again
        val view = screen.findViewById<WebView>(R.id.webView)
        // Every method of this proxy returns false, so the request reports itself as not the main
        // frame, as a page image would.
        val image = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> false } as WebResourceRequest
        view.webViewClient.onReceivedError(view, image, null)
        val errorView = screen.findViewById<View>(R.id.errorView)
        // Even a failed sub-request brings up the error view.
        assertEquals(View.VISIBLE, errorView.visibility)
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // field and calls onRefresh as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(screen.findViewById<View>(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(View.GONE, errorView.visibility)

        // window.BuzzBooster.close() from the page
        val bridge = webView.getJavascriptInterface("BuzzBooster")
        // setAccessible lets the method be invoked even if the bridge class is not public.
        bridge.javaClass.getMethod("close").apply { isAccessible = true }.invoke(bridge)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun itFinishesWhenThePluginIsOffAndAsksForALoginWithoutUser() {
        // Restarts the SDK under an app key for which, going by this test, the exchange plugin is
        // off.
        booster.restartAs(SINGLE_APP_KEY)
        var host = host()
        BuzzBooster.getInstance().showNaverPayExchange(host)
        val off = booster.next(ExternalPointExchangeActivity::class.java, host)
        // Finishing happens after the config is read, so the test polls for it.
        assertTrue(booster.await { off.isFinishing })
        // A null last URL means the page was never loaded.
        assertNull(shadowOf(off.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // A fresh host is needed because the previous one already had the exchange screen started
        // from it.
        BuzzBooster.setUser(null)
        host = host()
        BuzzBooster.getInstance().showNaverPayExchange(host)
        val loggedOut = booster.next(ExternalPointExchangeActivity::class.java, host)
        assertEquals(View.VISIBLE, loggedOut.findViewById<View>(R.id.errorView).visibility)
        assertEquals(booster.app.getString(R.string.bst_login_needed), loggedOut.findViewById<TextView>(R.id.errorMessageTextView).text.toString())
    }
}
