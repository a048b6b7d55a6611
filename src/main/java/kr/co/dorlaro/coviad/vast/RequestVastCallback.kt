/*
 * Turns the HTTP reply to a VAST request into a VastAd and reports it to a
 * VastDocument.ParsingListener. A network failure, a non-success status and an unreadable document
 * all reach onFailure as IOException. Otherwise parse() reads the body with the JDK DOM parser,
 * takes the first Ad and its first InLine, and collects text values below that InLine.
 */
package kr.co.dorlaro.coviad.vast

import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import kr.co.dorlaro.coviad.vast.model.VastAd

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.w3c.dom.Element
import org.xml.sax.SAXException

/**
 * VAST 문서 응답을 읽어 VastAd로 만듭니다. OkHttp 스레드에서 실행됩니다.
 */
internal class RequestVastCallback(
    private val parsingListener: VastDocument.ParsingListener,
    private val vastDocument: VastDocument
) : Callback {

    /**
     * A transport failure goes to the listener as it is, without wrapping.
     */
    override fun onFailure(call: Call, e: IOException) {
        parsingListener.onFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // response.use closes the response, and with it the body stream, before either listener
        // method runs, even when the status check or parse throws.
        val vastAd = try {
            response.use {
                if (!it.isSuccessful) {
                    // A non-2xx status is turned into an IOException, so it takes the same failure
                    // path as a network or parse error.
                    throw IOException("VAST 요청 실패: HTTP ${it.code()}")
                }
                parse(it.body()!!.byteStream())
            }
        } catch (e: IOException) {
            // The return stops onParsingComplete from also running after a failure was reported.
            parsingListener.onFailure(e)
            return
        }
        parsingListener.onParsingComplete(vastAd)
    }

    /**
     * 첫 번째 Ad의 InLine 광고를 읽습니다. Ad, InLine 또는 MediaFile이 없으면 읽을 수 없는 문서입니다.
     */
    @Throws(IOException::class)
    private fun parse(input: InputStream): VastAd {
        // SAX and parser-configuration errors are rethrown as IOException with the cause kept, so
        // the single catch in onResponse handles them.
        val document = try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input)
        } catch (e: SAXException) {
            throw IOException("VAST 문서를 읽을 수 없습니다.", e)
        } catch (e: ParserConfigurationException) {
            throw IOException("VAST 문서를 읽을 수 없습니다.", e)
        }
        // Only the first Ad counts. NodeList.item(0) gives null on an empty list, the nullable
        // cast keeps that null, and the elvis turns it into an IOException.
        val ad = document.getElementsByTagName("Ad").item(0) as Element?
            ?: throw IOException("VAST 문서에 광고가 없습니다.")
        val inLine = ad.getElementsByTagName("InLine").item(0) as Element?
            ?: throw IOException("VAST 문서에 InLine 광고가 없습니다.")
        // getElementsByTagName searches every descendant in document order, so the first MediaFile
        // anywhere under the InLine wins.
        val mediaFileUrl = texts(inLine, "MediaFile").firstOrNull()
            ?: throw IOException("VAST 문서에 MediaFile이 없습니다.")

        // Optional text fields fall back to an empty string, getAttribute returns an empty string
        // when id is absent, and impressionUrls keeps every Impression found.
        return VastAd(
            adId = ad.getAttribute("id"),
            title = texts(inLine, "AdTitle").firstOrNull().orEmpty(),
            mediaFileUrl = mediaFileUrl,
            clickThroughUrl = texts(inLine, "ClickThrough").firstOrNull().orEmpty(),
            impressionUrls = texts(inLine, "Impression"),
            duration = texts(inLine, "Duration").firstOrNull().orEmpty()
        )
    }

    private fun texts(parent: Element, tagName: String): List<String> {
        val nodes = parent.getElementsByTagName(tagName)
        // Each text is trimmed, so a value written as " 00:00:15 " inside Duration becomes
        // "00:00:15".
        return (0 until nodes.length).map { nodes.item(it).textContent.trim() }
    }
}
