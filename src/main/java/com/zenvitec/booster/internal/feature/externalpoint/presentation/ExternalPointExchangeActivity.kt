/*
 * Shows the external point exchange page in a WebView for the logged-in user. On create it injects
 * the user component and fetches the booster config off the main thread. If the external point
 * plugin is enabled and has a landing URL, it loads that URL with the user id as a query
 * parameter; otherwise it finishes. The WebView client drives a progress bar and a retry message,
 * swipe-to-refresh reloads the page, and the page can close the activity through a JavaScript
 * bridge.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityExternalPointExchangeBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@UserScope
internal class ExternalPointExchangeActivity : DestroyableAppCompatActivity() {

    /**
     * Set first in onCreate, before any path that shows the error view, and read again in
     * onDestroy.
     */
    private lateinit var binding: BstActivityExternalPointExchangeBinding

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag = BuzzBoosterActivityTag.EXTERNAL_POINT_EXCHANGE

    @Inject
    internal lateinit var fetchBuzzBoosterConfig: FetchBuzzBoosterConfig

    /**
     * Filled only when injection succeeds, so it must not be read on the not-logged-in path.
     */
    @Inject
    @UserId
    internal lateinit var userId: String

    /**
     * Holds the config fetch so onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityExternalPointExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Returning here skips the config fetch and the swipe-to-refresh setup, leaving only the
        // login-needed message on screen; userId was never injected.
        if (!injectUserComponent()) {
            showErrorResource(R.string.bst_login_needed)
            return
        }

        disposables.add(
            fetchBuzzBoosterConfig.invoke()
                .map { it.plugins.externalPoint as? ExternalPointPlugin.Enabled }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onPluginLoaded(it) },
                    { onPluginError(it) }
                )
        )
        setUpSwipeRefresh()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        // Disposing the fetch keeps onPluginLoaded or onPluginError from running after the
        // activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    private fun onPluginLoaded(plugin: ExternalPointPlugin.Enabled?) {
        // Covers both a null plugin and an enabled plugin without a landing URL; either way the
        // activity closes.
        if (plugin?.landingUrl == null) {
            BuzzLog.e("ExternalPointExchange", "Cannot find a external point plugin")
            finish()
        } else {
            // For a landing URL L and user id u1, this loads L?userID=u1.
            loadWebView("${plugin.landingUrl}?userID=$userId")
        }
    }

    private fun onPluginError(throwable: Throwable) {
        BuzzLog.e("ExternalPointExchange", "Cannot find a external point plugin $throwable")
        finish()
    }

    private fun loadWebView(landingUrl: String) {
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = webViewClient
        binding.webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            setDomStorageEnabled(true)
            // KITKAT_WATCH is API 20, so this applies from API 21, where mixedContentMode exists.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                this.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        binding.webView.loadUrl(landingUrl)
        binding.webView.addJavascriptInterface(WebViewJavascriptInterface(this), "BuzzBooster")
    }

    private fun injectUserComponent(): Boolean {
        // Injection happens only when a user component exists; the return value reports the same
        // check.
        BuzzBooster.userComponent?.inject(this)

        return BuzzBooster.userComponent != null
    }

    private fun setUpSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadWebView()
        }
    }

    private fun reloadWebView() {
        // The retry message of an earlier load is hidden; a failure of this load shows it again.
        showErrorMessage(null)
        binding.webView.reload()
        // The swipe spinner stops at once; the progress bar shown by onPageStarted covers the
        // reload itself.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showErrorResource(errorMessageResId: Int) {
        showErrorMessage(resources.getString(errorMessageResId))
    }

    /**
     * Null hides the error view; any other text shows it with that message.
     */
    private fun showErrorMessage(errorMessage: String?) {
        if (errorMessage != null) {
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.setMessage(errorMessage)
        } else {
            binding.errorView.visibility = View.GONE
        }
    }

    /**
     * Assigned once in loadWebView and kept for every later reload of the page.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // This is called for any failed resource, not only the main page, and each one shows
            // the retry message until the next refresh.
            showErrorResource(R.string.bst_retry_suggestion_message)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Registered under the name BuzzBooster, so the page can call its close method to finish the
     * activity.
     */
    private class WebViewJavascriptInterface constructor(private val activity: Activity) {

        @JavascriptInterface
        fun close() {
            activity.finish()
        }
    }

    companion object {

        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            return Intent(context, ExternalPointExchangeActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
