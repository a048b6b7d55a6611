/*
 * Checks that OpenApi's version check sends one GET with the given version to the test server and
 * hands the server's body to the caller's OkHttp callback. It does this for the shared instance
 * and for one built with the application context.
 */
package com.landedex.repick

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.https.HttpsStandIn
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OpenApiTest {

    @Test
    fun versionCheckReachesTheServerAndTheCallbackGetsItsAnswer() {
        // the shared instance, and one a caller builds with its context
        for (api in listOf(OpenApi.getInstance(), OpenApi(RuntimeEnvironment.getApplication()))) {
            // Each instance gets a fresh server, so paths() holds only that instance's request.
            val server = HttpsStandIn().start()
            try {
                // The callback runs on an OkHttp thread, so the latch holds the test for up to ten
                // seconds. A failure also counts down, which makes it show up as a wrong answer
                // instead of a timeout.
                val done = CountDownLatch(1)
                var answer: String? = null
                api.requestWebServer("2.02", object : Callback {
                    override fun onFailure(call: Call, e: IOException) = done.countDown()

                    override fun onResponse(call: Call, response: Response) {
                        answer = response.body()!!.string()
                        done.countDown()
                    }
                })
                assertTrue(done.await(10, TimeUnit.SECONDS))
                // The one recorded request carries the 2.02 passed to requestWebServer as its
                // version query parameter.
                assertEquals(listOf("GET app-server.example/proc/version-check.php?version=2.02"), server.paths())
                assertEquals("{\"version\":\"2.02\"}", answer)
            } finally {
                server.shutdown()
            }
        }
    }
}
