// Example launcher (not a test): runs ExampleActivity under Robolectric against the stub server, prints each screen, taps, writes a PNG.
package example

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import okhttp3.mockwebserver.MockWebServer
import stubs.https.HttpsStandIn
import stubs.server.BoosterServer
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.system.exitProcess

/**
 * Prints each screen as "[activity X]", "[dialog X]", "[popup]", "[toast] text", "[notification] title: text" and one line per view.
 * System properties: example (the launch, see ExampleActivity.launch), tap (ids or texts, comma separated; "back" presses back),
 * example.out (folder of the PNG). main() runs this class through JUnitCore so that Robolectric sets up its sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class ExampleLauncher {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var toasts = 0
    private val activity get() = stack.last().get()
    private val quietServer = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }

    @Test
    fun run() {
        System.setProperty("example.started", "true")
        val launch = System.getProperty("example")?.ifEmpty { null } ?: "home"
        val server = BoosterServer().start()
        server.pointSdkAt(app)
        val https = HttpsStandIn().start()
        try {
            println("== launch $launch (stub server ${server.baseUrl})")
            // as an app's manifest does: its entry activity is the launcher (the SDK's notifications open it)
            val entry = ComponentName(app, ExampleActivity::class.java)
            shadowOf(app.packageManager).addActivityIfNotPresent(entry)
            shadowOf(app.packageManager).addIntentFilterForActivity(entry, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            start(Intent(app, ExampleActivity::class.java).putExtra(ExampleActivity.EXTRA_LAUNCH, launch))
            printScreen(settle())
            System.getProperty("tap").orEmpty().split(',').map(String::trim).filter(String::isNotEmpty).forEach { target ->
                println("== tap $target")
                tap(target)
                printScreen(settle())
            }
            if (launch.substringBefore(':') in listOf("ad", "version")) ExampleActivity.answered.await(10, TimeUnit.SECONDS)
            println("== requests to the stub server: ${server.paths().joinToString(", ")}")
            println("== requests to the HTTPS stand-in: ${https.paths().joinToString(", ")}")
            writePng(launch.replace(Regex("[^A-Za-z0-9]+"), "_"))
        } finally {
            server.shutdown()
            https.shutdown()
        }
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className
        if (name == null) return println("-- started ${intent.action} ${intent.data} (not an activity of this app: not followed)")
        println("-- started ${name.substringAfterLast('.')}")
        stack.lastOrNull()?.pause()?.stop() // as the system does to the activity below
        @Suppress("UNCHECKED_CAST")
        stack += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
    }

    /** Runs the main looper (fake clock 100 ms a step) and follows started activities until the screen is unchanged for 1 s, 20 s at most. */
    private fun settle(): String {
        var last = ""
        var same = 0
        val end = System.currentTimeMillis() + 20_000
        while (same < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { start(it); same = 0 }
            if (stack.size > 1 && activity.isFinishing) {
                while (stack.size > 1 && activity.isFinishing) stack.removeAt(stack.size - 1).close()
                stack.last().restart().resume() // the one below comes back, as on a device
            }
            val now = screen()
            if (now == last) same++ else { same = 0; last = now }
            Thread.sleep(100)
        }
        return last
    }

    private fun Context.owner(): Context = if (this is ContextWrapper && this !is Activity) baseContext.owner() else this

    /** Dialogs and the popup of the current activity (those of an activity below stay hidden). */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.owner() === activity }

    private fun popup() = shadowOf(app).latestPopupWindow?.contentView?.takeIf { it.isShown && it.context.owner() === activity }

    /** The views that can be seen, topmost first: dialogs, a popup, the activity. */
    private fun roots(): List<Pair<String, View>> =
        dialogs().reversed().map { "dialog ${it.javaClass.simpleName}" to it.window!!.decorView } +
            listOfNotNull(popup()?.let { "popup" to it }) + ("activity ${activity.javaClass.simpleName}" to activity.window.decorView)

    private fun screen(): String = buildString {
        roots().forEach { (name, root) -> append("[$name]\n"); dump(root, 1, this) }
        if (ShadowToast.shownToastCount() > toasts) append("[toast] ${ShadowToast.getTextOfLatestToast()}\n")
        notifications().forEach { append("[notification] ${it.title()}: ${it.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}\n") }
    }

    private fun printScreen(screen: String) {
        print(screen)
        toasts = ShadowToast.shownToastCount()
    }

    /** One line per visible view with a text, a click listener, or an id on a layout or image: Class#id* "text" (* = clickable). */
    private fun dump(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = idName(view)
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            ?: (view as? ImageView)?.contentDescription?.let { "[image] $it" }
            ?: (view as? WebView)?.let { "[web] ${shadowOf(it).lastLoadedUrl}" }
        val shown = text != null || view.isClickable || (id != null && (view is ViewGroup || view is ImageView))
        if (shown) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(id?.let { "#$it" } ?: "")
                .append(if (view.isClickable) "*" else "").append(text?.let { " \"${it.replace("\n", "\\n")}\"" } ?: "").append('\n')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), if (shown) depth + 1 else depth, out)
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null }

    private fun find(view: View, target: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (idName(view) == target || (view as? TextView)?.text?.toString() == target) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), target)?.let { return it }
        return null
    }

    private fun tap(target: String) {
        if (target == "back") return activity.onBackPressed()
        val view = roots().firstNotNullOfOrNull { find(it.second, target) }
        if (view != null) {
            var clickable: View? = view
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            println("-- click ${(clickable ?: view).javaClass.simpleName}${idName(clickable ?: view)?.let { "#$it" } ?: ""}: ${(clickable ?: view).performClick()}")
            return
        }
        // a posted notification, by its title: open it as the system would
        val posted = notifications().firstOrNull { it.title() == target } ?: throw IllegalArgumentException("nothing shown has the id or text \"$target\"")
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notificationManager().cancel(posted.tag, posted.id)
        start(shadowOf(posted.notification.contentIntent).savedIntents.last())
    }

    private fun notificationManager() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun notifications() = notificationManager().activeNotifications.toList()

    private fun StatusBarNotification.title() = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    private fun writePng(name: String) {
        if (this is Legacy) {
            return println("== no PNG: Robolectric's native graphics mode does not run on this machine")
        }
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialogs().map { it.window!!.decorView }.forEach { top -> // centred over the dimmed activity, as a dialog shows
            canvas.save()
            canvas.translate((bitmap.width - top.width) / 2f, (bitmap.height - top.height) / 2f)
            canvas.drawARGB(0x80, 0, 0, 0)
            top.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("example.out") ?: "target", "example/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== PNG of the last screen: $file")
    }

    companion object {
        /** Run by `mvn -Pexample test` (exec-maven-plugin); exits 1 if the launch failed. */
        @JvmStatic
        fun main(args: Array<String>) {
            var result = JUnitCore().run(ExampleLauncher::class.java)
            if (!result.wasSuccessful() && System.getProperty("example.started") == null) {
                println("== Robolectric's native graphics mode did not start (${result.failures.first().message}); again without it")
                result = JUnitCore().run(Legacy::class.java)
            }
            result.failures.forEach { println("== FAILED: ${it.trace}") }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    class Legacy : ExampleLauncher()
}
