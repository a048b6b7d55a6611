// Example host app: the entry activity an app would have, calling the SDK as an app does (run by ExampleLauncher).
package example

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.landedex.repick.BuildConfig
import com.landedex.repick.OpenApi
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.external.BuzzBoosterJavaScriptInterface
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.external.campaign.CampaignEntryView
import com.zenvitec.booster.external.campaign.CampaignFloatingActionButton
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import kr.co.dorlaro.coviad.CoviConfig
import kr.co.dorlaro.coviad.CoviException
import kr.co.dorlaro.coviad.CoviNativeAd
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.CountDownLatch

/** Its intent extra [EXTRA_LAUNCH] names the one SDK call it makes once started (see [launch]). */
class ExampleActivity : NotificationEntryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Booster)
        // NotificationEntryActivity.onCreate injects itself from the SDK's component, so init comes first
        // (an app would call it in Application.onCreate).
        BuzzBooster.init(this, BuzzBoosterConfig(APP_KEY))
        super.onCreate(savedInstanceState)
        BuzzBooster.setUser(BuzzBoosterUser("example-user", isOptInToMarketing = true, properties = mapOf("plan" to "free")))
        setContentView(content())
        launch(intent.getStringExtra(EXTRA_LAUNCH) ?: "home")
    }

    /** A header, a banner the app wraps in a CampaignEntryView, and the SDK's floating button at the bottom right. */
    private fun content(): FrameLayout {
        val dp = resources.displayMetrics.density
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@ExampleActivity).apply { text = "Example host app"; textSize = 22f; setPadding((16 * dp).toInt(), (16 * dp).toInt(), 0, 0) })
            addView(CampaignEntryView(this@ExampleActivity).apply {
                setEntryName("example_banner")
                addView(TextView(this@ExampleActivity).apply {
                    text = "Rewards for you"
                    setBackgroundColor(Color.parseColor("#E3E9FF"))
                    setPadding((16 * dp).toInt(), (24 * dp).toInt(), (16 * dp).toInt(), (24 * dp).toInt())
                })
            }, LinearLayout.LayoutParams(-1, -2).apply { setMargins((16 * dp).toInt(), (16 * dp).toInt(), (16 * dp).toInt(), 0) })
        }
        return FrameLayout(this).apply {
            addView(column, FrameLayout.LayoutParams(-1, -1))
            addView(CampaignFloatingActionButton(this@ExampleActivity),
                FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END).apply { setMargins(0, 0, (16 * dp).toInt(), (16 * dp).toInt()) })
        }
    }

    /** host (no call: the app's own screen) | home | campaign:ID | type:Attendance (a CampaignType) | inappmessage | page:ID | naverpay | notification[:campaignId] | js[:method or JSON] | ad[:TYPE] | version[:VERSION] */
    private fun launch(name: String) {
        val arg = name.substringAfter(':', "")
        val booster = BuzzBooster.getInstance()
        when (name.substringBefore(':')) {
            "host" -> Unit
            "home" -> booster.showHome(this)
            "campaign" -> booster.showCampaign(this, arg.ifEmpty { "attendance" })
            "type" -> booster.showCampaign(this, CampaignType.valueOf(arg.ifEmpty { "Attendance" }))
            "inappmessage" -> booster.showInAppMessage(this)
            "page" -> booster.showPage(this, arg.ifEmpty { "daily" })
            "naverpay" -> booster.showNaverPayExchange(this)
            // an FCM data message as FirebaseMessagingService.onMessageReceived would hand it over
            "notification" -> mapOf("BuzzBooster" to "true", "id" to "7", "title" to "Check in today", "body" to "10 P are waiting",
                "campaignId" to arg.ifEmpty { "attendance" }).let { if (BuzzBooster.isBuzzBoosterNotification(it)) BuzzBooster.handleNotification(it) }
            // what a web page's window.BuzzBooster.postMessage(...) sends
            "js" -> BuzzBoosterJavaScriptInterface(this).postMessage(if (arg.startsWith("{")) arg else """{"method":"${arg.ifEmpty { "showHome" }}"}""")
            // the two small libraries beside the SDK; their answers come on OkHttp's threads
            "ad" -> try {
                CoviNativeAd(CoviConfig(arg.ifEmpty { "dev" }, "P100", "game", "mobile", "chrome", 30)).loadAd(object : CoviNativeAd.LoadListener {
                    override fun onLoadSuccess(vastAd: VastAd) = answer("-- ad loaded: $vastAd")
                    override fun onLoadFailure(adError: VastAdError) = answer("-- ad failed: ${adError.message}")
                })
            } catch (e: CoviException) {
                answer("-- $e")
            }
            "version" -> OpenApi.getInstance().requestWebServer(arg.ifEmpty { BuildConfig.VERSION_NAME }, object : Callback {
                override fun onFailure(call: Call, e: IOException) = answer("-- version check failed: $e")
                override fun onResponse(call: Call, response: Response) = answer("-- version check: ${response.code()} ${response.body()!!.string()}")
            })
            else -> throw IllegalArgumentException("unknown launch: $name")
        }
    }

    private fun answer(text: String) {
        println(text)
        answered.countDown()
    }

    companion object {
        const val EXTRA_LAUNCH = "example.launch"
        /** Counted down once the answer of an ad or version launch is printed (ExampleLauncher waits for it). */
        val answered = CountDownLatch(1)
        /** The app key the stub server (stubs.server.BoosterServer) is seeded with. */
        const val APP_KEY = "booster-app"
    }
}
