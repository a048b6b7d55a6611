/*
 * Shows campaign web content in a WebView. Init sets it up with JavaScript, DOM storage, no
 * caching and a wide viewport scaled to fit. Each renderView sizes the view from the component's
 * width and height strings and then loads its URL.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.library.toPx

internal class WebComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(context, attrs, defStyleAttr), ComponentView {

    init {
        webChromeClient = WebChromeClient()
        // A default WebViewClient keeps link navigation inside this view rather than handing it to
        // another app.
        webViewClient = WebViewClient()
        settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            // KITKAT_WATCH is API 20, so this runs only on API 21 and up, where the mixed-content
            // setting exists.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?
    ) {
        if (component !is WebComponent) {
            throw Exception("WebComponentView needs WebComponent")
        }

        // "100%" maps to MATCH_PARENT. Any other value must be an integer in dp, so "120" becomes
        // 120dp in pixels, and "50%" throws NumberFormatException. With null layoutParams the
        // sizes are ignored and the current layout params stay.
        layoutParams?.apply {
            width = if (component.width == "100%") {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                toPx(component.width.toInt()).toInt()
            }
            height = if (component.height == "100%") {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                toPx(component.height.toInt()).toInt()
            }
        }
        layoutParams?.let { this.layoutParams = it }
        // Every render loads the URL again, and the no-cache mode set in init means it is fetched
        // from the network each time.
        loadUrl(component.url)
    }
}
