package com.zenvitec.booster

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BoosterServer
import java.time.Duration

/** A plain host activity, as an app's screen that calls the SDK. */
fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/**
 * Starts the stand-in server, points the SDK at it, runs BuzzBooster.init (and setUser when a user id is
 * given) as a host app does, and undoes it all after the test.
 */
class BoosterRule(
    private val appKey: String = BoosterServer.APP_KEY,
    private val userId: String? = "u1",
) : ExternalResource() {
    lateinit var server: BoosterServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    override fun before() {
        // Each test gets a fresh app and files, but the SDK keeps its Room databases in statics: open them anew
        EventDatabaseImpl.instance = null
        BIEventDatabase.instance = null
        server = BoosterServer().start()
        server.pointSdkAt(app)
        BuzzBooster.init(app, BuzzBoosterConfig(appKey))
        userId?.let { BuzzBooster.setUser(BuzzBoosterUser(it)) }
    }

    override fun after() {
        BuzzBooster.setUser(null)
        BuzzBooster.destroy()
        settle(200)
        server.shutdown()
    }

    /**
     * Runs the main looper until [done] holds (the SDK's network work runs on Rx io threads), at most [timeoutMs].
     * With [stepMs], each round also moves the main clock that far, so layouts, animations and delayed posts run.
     */
    fun await(timeoutMs: Long = 5000, stepMs: Long = 0, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs)) else shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Runs the main looper for [ms] so that pending network answers reach the screens. */
    fun settle(ms: Long = 500) {
        await(ms) { false }
    }

    /** [next], once [from] (or the application) has started an activity (the SDK often starts it after a network answer). */
    fun <T : Activity> awaitNext(cls: Class<T>, from: Activity? = null, timeoutMs: Long = 5000): T {
        await(timeoutMs) { (from?.let { shadowOf(it).peekNextStartedActivity() } ?: shadowOf(app).peekNextStartedActivity()) != null }
        return next(cls, from)
    }

    /** Starts the SDK again as the host app of [appKey] (init, then setUser when [userId] is given), against the same server. */
    fun restartAs(appKey: String, userId: String? = "u1") {
        BuzzBooster.setUser(null)
        BuzzBooster.destroy()
        BuzzBooster.init(app, BuzzBoosterConfig(appKey))
        userId?.let { BuzzBooster.setUser(BuzzBoosterUser(it)) }
    }

    /** The next activity that [from] (or the application) started, built and set up as the system would. */
    fun <T : Activity> next(cls: Class<T>, from: Activity? = null): T {
        val intent: Intent = (from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity)
            ?: throw AssertionError("no activity was started")
        check(intent.component?.className == cls.name) { "started ${intent.component}, not $cls" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
