package kr.co.dorlaro.coviad

import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.https.HttpsStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CoviNativeAdTest {
    /**
     * A new server is started for each test and shut down after it, because each one binds port
     * 443.
     */
    private lateinit var server: HttpsStandIn

    @Before
    fun setUp() {
        server = HttpsStandIn().start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun loadAdReachesTheHostOfItsTypeAndReturnsTheParsedAd() {
        // With all eight fields set, every one appears as a query parameter in declaration order,
        // from type through adid.
        val (devAd, _) = load(CoviConfig("dev", "P100", "game", "mobile", "chrome", 30, "F", "ad-1"))
        assertEquals(
            "GET beta.adserver.example/vast/vast.xml?type=dev&pcode=P100&category=game&dty=mobile&browser=chrome&age=30&gender=F&adid=ad-1",
            server.paths().last()
        )
        // The expected ad mirrors what the server builds from pcode P100 and category game, with a
        // fixed 00:00:15 duration.
        assertEquals(
            VastAd(
                adId = "P100",
                title = "Ad P100 (game)",
                mediaFileUrl = "https://beta.adserver.example/vast/media.mp4?pcode=P100",
                clickThroughUrl = "https://beta.adserver.example/vast/click?pcode=P100",
                impressionUrls = listOf("https://beta.adserver.example/vast/impression?pcode=P100"),
                duration = "00:00:15"
            ),
            devAd
        )

        // With only five arguments, age, gender and adid are left out of the query entirely.
        val (prodAd, _) = load(CoviConfig("prod", "P200", "news", "pc", "safari"))
        assertEquals("GET adserver.example/vast/vast.xml?type=prod&pcode=P200&category=news&dty=pc&browser=safari", server.paths().last())
        assertEquals("P200", prodAd!!.adId)
        assertEquals("https://adserver.example/vast/media.mp4?pcode=P200", prodAd.mediaFileUrl)
    }

    @Test
    fun unknownTypeThrowsBeforeAnyRequest() {
        assertThrows(CoviException::class.java) {
            // The exception comes from loadAd itself on the calling thread, so assertThrows sees
            // it and the server records no request.
            CoviNativeAd(CoviConfig("stage", "P100", "game", "mobile", "chrome")).loadAd(listener({}, {}))
        }
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun documentWithoutAnAdEndsInLoadFailure() {
        // An empty pcode makes the server answer a VAST element with no Ad, so loading ends in the
        // failure callback with the message checked below.
        val (ad, error) = load(CoviConfig("prod", "", "game", "mobile", "chrome"))
        assertNull(ad)
        assertEquals("VAST 문서에 광고가 없습니다.", error!!.message)
    }

    /**
     * The latch is released by whichever callback fires, and load waits up to 10 seconds for it.
     * The returned pair has the ad on success or the error on failure, with the other side null.
     */
    private fun load(config: CoviConfig): Pair<VastAd?, VastAdError?> {
        val done = CountDownLatch(1)
        var ad: VastAd? = null
        var error: VastAdError? = null
        CoviNativeAd(config).loadAd(listener({ ad = it; done.countDown() }, { error = it; done.countDown() }))
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return ad to error
    }

    /**
     * Adapts two lambdas to the LoadListener interface so each test can capture the results
     * inline.
     */
    private fun listener(onSuccess: (VastAd) -> Unit, onFailure: (VastAdError) -> Unit) = object : CoviNativeAd.LoadListener {
        override fun onLoadSuccess(vastAd: VastAd) = onSuccess(vastAd)
        override fun onLoadFailure(adError: VastAdError) = onFailure(adError)
    }
}
