/*
 * Takes JSON messages posted from page JavaScript and turns each into one BuzzBooster call, using
 * the "method" key to choose the call and the "parameters" object for its arguments. Every call
 * gets the Activity this object was built with, so one instance belongs to one hosting screen. The
 * companion's handle() defines a page-side BuzzBoosterJavaScriptInterface object whose postMessage
 * forwards to window.BuzzBooster, so an instance of this class must be exposed to the WebView
 * under NAME for that forwarding to reach postMessage here. Bad input is logged and dropped;
 * nothing is returned to the page.
 */
package com.zenvitec.booster.external

import android.app.Activity
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import com.zenvitec.booster.internal.library.logger.BuzzLog
import org.json.JSONException
import org.json.JSONObject

/**
 * WebView에서 [BuzzBooster] 의 메소드를 호출할 수 있도록 하는 클래스.
 */
class BuzzBoosterJavaScriptInterface(private val activity: Activity) {

    /**
     * Used only by setUser to turn the "properties" JSON object into a Map; sendEvent passes its
     * JSONObject through unchanged.
     */
    private val eventValueMapper = EventValueMapper()

    /**
     * WebView calls this from JavaScript on one of its own threads, not necessarily the main
     * thread.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        // A message that is not valid JSON is only logged, as the errors below are.
        val jsonObject = try {
            JSONObject(message)
        } catch (e: JSONException) {
            BuzzLog.e("BuzzBooster", "Error occurred while handling javascript message", e)
            return
        }
        if (!jsonObject.has("method")) {
            BuzzLog.e("BuzzBooster", "JsonObject is null or does not have 'method' key")
            return
        }
        // A missing or wrongly typed "parameters", "event_name", "event_values", "user_id" or
        // "properties" throws a JSONException, which is caught at the end and logged.
        try {
            when (jsonObject.getString("method")) {
                "showHome" -> {
                    BuzzBooster.getInstance().showHome(activity)
                }
                "showInAppMessage" -> {
                    BuzzBooster.getInstance().showInAppMessage(activity)
                }
                "showNaverPayExchange" -> {
                    BuzzBooster.getInstance().showNaverPayExchange(activity)
                }
                "sendEvent" -> {
                    // Expected shape, e.g.
                    // {"method":"sendEvent","parameters":{"event_name":"x","event_values":{}}}.
                    val params = jsonObject.getJSONObject("parameters")
                    val eventName = params.getString("event_name")
                    val eventValues = params.getJSONObject("event_values")
                    BuzzBooster.getInstance().sendEvent(eventName, eventValues)
                }
                "setUser" -> {
                    val params = jsonObject.getJSONObject("parameters")
                    val userId = params.getString("user_id")
                    val properties = eventValueMapper.eventValuesFrom(params.getJSONObject("properties"))
                    // Only the id and properties come from the page; isOptInToMarketing stays
                    // null.
                    BuzzBooster.setUser(BuzzBoosterUser(userId, properties = properties))
                }
                else -> {
                    BuzzLog.e("BuzzBooster", "Unknown method: ${jsonObject.getString("method")}")
                }
            }
        } catch (e: Exception) {
            BuzzLog.e("BuzzBooster", "Error occurred while handling javascript message", e)
        }
    }

    companion object {
        const val NAME: String = "BuzzBooster"

        /**
         * [BuzzBooster] 의 메소드를 WebView에서 호출하려면 [WebView.loadUrl] 혹은 [WebView.evaluateJavascript] 를 사용해서
         * [BuzzBooster] 를 WebView로 내려보내야한다.
         *
         * @param webView [WebView] 인스턴스
         * @param activity WebView가 호스팅된 [Activity] 인스턴스
         */
        fun handle(webView: WebView, activity: Activity) {
            val scriptDeclaration = "const BuzzBoosterJavaScriptInterface"
            val javaScriptInterface = "$scriptDeclaration = {postMessage: function(message) { window.$NAME.postMessage(message) }};"
            // evaluateJavascript exists from API 19; older versions run the same script through a
            // "javascript:" URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The null callback means the script's result is ignored.
                webView.evaluateJavascript(javaScriptInterface, null)
            } else {
                webView.loadUrl("javascript:$javaScriptInterface")
            }
        }
    }
}
