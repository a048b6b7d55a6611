package com.zenvitec.booster.internal.feature.externalpoint

import android.view.View
import android.webkit.WebView
import android.widget.TextView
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
import stubs.server.BoosterServer.Companion.SINGLE_APP_KEY

@RunWith(RobolectricTestRunner::class)
class ExternalPointExchangeTest {
    @get:Rule
    val booster = BoosterRule()

    @Test
    fun showNaverPayExchangeOpensTheLandingPageForTheUserAndThePageCanCloseIt() {
        val host = host()
        BuzzBooster.getInstance().showNaverPayExchange(host)
        val screen = booster.next(ExternalPointExchangeActivity::class.java, host)
        val webView = shadowOf(screen.findViewById<WebView>(R.id.webView))
        assertTrue(booster.await { webView.lastLoadedUrl != null })
        assertEquals("${booster.server.baseUrl}web/exchange?userID=u1", webView.lastLoadedUrl)

        // window.BuzzBooster.close() from the page
        val bridge = webView.getJavascriptInterface("BuzzBooster")
        bridge.javaClass.getMethod("close").apply { isAccessible = true }.invoke(bridge)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun itFinishesWhenThePluginIsOffAndAsksForALoginWithoutUser() {
        booster.restartAs(SINGLE_APP_KEY)
        var host = host()
        BuzzBooster.getInstance().showNaverPayExchange(host)
        val off = booster.next(ExternalPointExchangeActivity::class.java, host)
        assertTrue(booster.await { off.isFinishing })
        assertNull(shadowOf(off.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        BuzzBooster.setUser(null)
        host = host()
        BuzzBooster.getInstance().showNaverPayExchange(host)
        val loggedOut = booster.next(ExternalPointExchangeActivity::class.java, host)
        assertEquals(View.VISIBLE, loggedOut.findViewById<View>(R.id.errorView).visibility)
        assertEquals(booster.app.getString(R.string.bst_login_needed), loggedOut.findViewById<TextView>(R.id.errorMessageTextView).text.toString())
    }
}
