/*
 * Tests the crash reporter that init installs in front of the host's own uncaught-exception
 * handler. A crash with an SDK frame in its stack or its cause is posted as a fatal event to the
 * ingest.sentry.io store endpoint served by HttpsStandIn, and then passed to the earlier handler.
 * A crash made only of host frames is passed on without a report. The test restores the previous
 * handler and removes the reporter afterwards, because the handler is process-wide.
 */
package com.zenvitec.booster.internal.library.sentrylight

import com.google.gson.JsonParser
import com.zenvitec.booster.BoosterRule
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.external.BuzzBoosterUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.https.HttpsStandIn
import stubs.server.BoosterServer
import java.util.concurrent.CopyOnWriteArrayList

/** The crash reporter that init installs as the process-wide uncaught-exception handler. */
@RunWith(RobolectricTestRunner::class)
class SentryLightTest {
    @get:Rule
    val booster = BoosterRule()

    /**
     * Joining the thread means its uncaught exception has reached the default handler by the time
     * this returns.
     */
    private fun crashOnAThread(block: () -> Unit) = Thread { block() }.apply { start(); join() }

    /**
     * Replacing the stack trace leaves a single host frame, so the exception itself carries no SDK
     * frame.
     */
    private fun hostException(message: String, cause: Throwable? = null) = IllegalStateException(message, cause).apply {
        stackTrace = arrayOf(StackTraceElement("com.example.host.MainActivity", "onResume", "MainActivity.kt", 42))
    }

    @Test
    fun crashesWithAnSdkFrameAreReportedToTheDsnHostThenHandedOn() {
        // The handler in place before the test is kept so the finally block can put it back for
        // later tests.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val handedOn = CopyOnWriteArrayList<Throwable>()
        val crashServer = HttpsStandIn().start()
        try {
            // the host's own handler, installed before the SDK starts
            Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
            // init runs after the host's handler is installed, so the reporter wraps it and hands
            // crashes on to it.
            BuzzBooster.init(booster.app, BuzzBoosterConfig(BoosterServer.APP_KEY))
            BuzzBooster.setUser(BuzzBoosterUser("u1"))

            // thrown inside the SDK
            crashOnAThread { BuzzBoosterUser.Builder().build() }
            // The crash reaches the host's handler with its original message, and exactly one
            // report is stored.
            assertTrue(booster.await { handedOn.size == 1 })
            assertEquals("User Id must be set", handedOn[0].message)
            assertEquals(1, crashServer.crashReports.size)
            val report = JsonParser.parseString(crashServer.crashReports[0]).asJsonObject
            val value = report["exception"].asJsonObject["values"].asJsonArray[0].asJsonObject
            assertEquals(listOf("RuntimeException", "User Id must be set"), listOf(value["type"].asString, value["value"].asString))
            assertEquals("u1", report["user"].asJsonObject["id"].asString)
            assertEquals("fatal", report["level"].asString)
            assertEquals("BuzzBooster", report["tags"].asJsonObject["sdk.name"].asString)
            // The request line is passed as the assertion message, so a failure shows the path
            // that was posted.
            assertTrue(crashServer.paths().single(), crashServer.paths().single().startsWith("POST ingest.sentry.io/api/YOUR_SENTRY_PROJECT_ID/store/"))
            assertTrue(crashServer.requests[0].getHeader("X-Sentry-Auth").endsWith("sentry_key=YOUR_SENTRY_PUBLIC_KEY"))

            // the host's own crash is only handed on
            val hostCrash = hostException("host")
            crashOnAThread { throw hostCrash }
            // The very same throwable is handed on, and the report count stays at one.
            assertSame(hostCrash, handedOn[1])
            assertEquals(1, crashServer.crashReports.size)

            // a host crash caused by an SDK exception is reported through its cause
            val caught = runCatching { BuzzBoosterUser.Builder().build() }.exceptionOrNull()
            // Only the cause was thrown inside the SDK, which is enough for a second report.
            crashOnAThread { throw hostException("wrapped", caught) }
            assertTrue(booster.await { handedOn.size == 3 })
            assertEquals(2, crashServer.crashReports.size)
        } finally {
            // Removing the reporter, restoring the handler and shutting the server down run even
            // when an assertion fails, which frees port 443 for the next test.
            SentryLight.destroy()
            Thread.setDefaultUncaughtExceptionHandler(before)
            crashServer.shutdown()
        }
    }
}
