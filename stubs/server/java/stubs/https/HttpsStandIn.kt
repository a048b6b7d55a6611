// Stand-in for the fixed HTTPS hosts the code names (adserver.example, beta.adserver.example, app-server.example, ingest.sentry.io): an okhttp3 MockWebServer over TLS on 127.0.0.1:443.
package stubs.https

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.FileInputStream
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * Usage: `val server = HttpsStandIn().start()`, then the calls, then `server.shutdown()`.
 *
 * Set by the test JVM (surefire argLine), not by code: the hosts go to 127.0.0.1 through
 * -Djdk.net.hosts.file, the client trusts the build's certificate through -Djavax.net.ssl.trustStore,
 * and the server reads its key (PKCS12) from -Dstubs.https.keyStore / -Dstubs.https.keyStorePassword.
 */
class HttpsStandIn {
    private val server = MockWebServer()

    /** Every request that arrived, in order. */
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()
    /** The body of every crash report posted to ingest.sentry.io, in order. */
    val crashReports: MutableList<String> = CopyOnWriteArrayList()

    fun start(): HttpsStandIn {
        server.useHttps(sslSocketFactory(), false)
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        })
        server.start(InetAddress.getByName("127.0.0.1"), 443)
        return this
    }

    fun shutdown() = server.shutdown()

    /** Request lines such as "GET beta.adserver.example/vast/vast.xml?type=dev&...", in order. */
    fun paths(): List<String> = requests.map { "${it.method} ${host(it)}${it.path}" }

    private fun answer(request: RecordedRequest): MockResponse {
        requests += request
        val host = host(request)
        val url = request.requestUrl
        val path = url.encodedPath()
        return when {
            (host == "adserver.example" || host == "beta.adserver.example") && path == "/vast/vast.xml" -> vast(host, url)
            host == "app-server.example" && path == "/proc/version-check.php" ->
                json(JsonObject().apply { addProperty("version", url.queryParameter("version")) })
            host == "ingest.sentry.io" && request.method == "POST" && path.matches(Regex("/api/[^/]+/store/")) ->
                storeCrashReport(request.body.clone().readUtf8())
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * One inline linear ad made from the request: its id is the pcode, its title names pcode and
     * category. Without a pcode there is nothing to fill, so the document holds no ad.
     */
    private fun vast(host: String, url: HttpUrl): MockResponse {
        val pcode = url.queryParameter("pcode").orEmpty()
        if (pcode.isEmpty()) {
            return xml("<VAST version=\"3.0\"/>")
        }
        val category = url.queryParameter("category").orEmpty()
        fun link(path: String) = HttpUrl.get("https://$host/vast/$path").newBuilder()
            .addQueryParameter("pcode", pcode).build().toString()
        return xml(
            """
            |<?xml version="1.0" encoding="UTF-8"?>
            |<VAST version="3.0">
            |  <Ad id="${esc(pcode)}">
            |    <InLine>
            |      <AdSystem>stand-in</AdSystem>
            |      <AdTitle>${esc("Ad $pcode ($category)")}</AdTitle>
            |      <Impression>${esc(link("impression"))}</Impression>
            |      <Creatives>
            |        <Creative>
            |          <Linear>
            |            <Duration>00:00:15</Duration>
            |            <VideoClicks><ClickThrough>${esc(link("click"))}</ClickThrough></VideoClicks>
            |            <MediaFiles>
            |              <MediaFile delivery="progressive" type="video/mp4" width="640" height="360">${esc(link("media.mp4"))}</MediaFile>
            |            </MediaFiles>
            |          </Linear>
            |        </Creative>
            |      </Creatives>
            |    </InLine>
            |  </Ad>
            |</VAST>
            """.trimMargin()
        )
    }

    /** Keeps the report and answers with its event_id, as the store endpoint does. */
    private fun storeCrashReport(body: String): MockResponse {
        val event = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            ?: return MockResponse().setResponseCode(400)
        crashReports += body
        return json(JsonObject().apply { add("id", event.get("event_id")) })
    }

    /** The host the client asked for: Host over HTTP/1.1, :authority over HTTP/2 (which OkHttp picks by ALPN). */
    private fun host(request: RecordedRequest): String =
        (request.getHeader("Host") ?: request.getHeader(":authority")).orEmpty().substringBefore(':')

    private fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun xml(body: String) = MockResponse().setHeader("Content-Type", "application/xml; charset=utf-8").setBody(body)

    private fun json(body: JsonObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun sslSocketFactory(): SSLSocketFactory {
        val path = System.getProperty("stubs.https.keyStore") ?: error("-Dstubs.https.keyStore is not set")
        val password = System.getProperty("stubs.https.keyStorePassword", "changeit").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(path).use { keyStore.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }.socketFactory
    }
}
