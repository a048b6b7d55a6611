/*
 * Builds the ad-server request URL from CoviConfig and fetches the VAST document asynchronously
 * over HTTP. requestVast builds the URL first, so an unsupported type throws CoviException before
 * any request is sent. The call is then enqueued with RequestVastCallback, which gets the listener
 * and this instance.
 */
package kr.co.dorlaro.coviad.vast

import java.io.IOException
import java.util.concurrent.TimeUnit

import kr.co.dorlaro.coviad.CoviConfig
import kr.co.dorlaro.coviad.CoviException
import kr.co.dorlaro.coviad.vast.model.VastAd

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * VAST 문서를 읽어오는 방법을 정의합니다.
 */
internal class VastDocument(private val coviConfig: CoviConfig) {

    /**
     * OkHttp 클라이언트입니다.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .writeTimeout(3, TimeUnit.SECONDS)
        .build()

    /**
     * 광고를 받기 위한 요청 URL을 만듭니다.
     */
    @Throws(CoviException::class)
    private fun buildVastUrl(): String {
        // The type must be "dev" or "prod" to pick the base URL. Type, pcode, category, dty and
        // browser are then always appended. For example, prod with pcode "A1" gives
        // "…vast.xml?type=prod&pcode=A1&category=…".
        var vastUrl: String = when (coviConfig.type) {
            "dev" -> {
                "https://beta.adserver.example/vast/vast.xml"
            }
            "prod" -> {
                "https://adserver.example/vast/vast.xml"
            }
            else -> {
                throw CoviException("type에 정의되지 않은 값을 설정했습니다.")
            }
        }
            .run { "$this?type=" + coviConfig.type }
            .run { "$this&pcode=" + coviConfig.pcode }
            .run { "$this&category=" + coviConfig.category }
            .run { "$this&dty=" + coviConfig.dty }
            .run { "$this&browser=" + coviConfig.browser }

        // Optional parameters are added only when set: age above zero, and gender or adid when
        // non-empty.
        if(coviConfig.age>0)
            { vastUrl = vastUrl+"&age="+coviConfig.age }
        if(coviConfig.gender.isNotEmpty())
            { vastUrl = vastUrl+"&gender="+coviConfig.gender }
        if(coviConfig.adid.isNotEmpty())
            { vastUrl = vastUrl+"&adid="+coviConfig.adid }

        return vastUrl
    }

    /**
     * VAST Document를 요청합니다.
     */
    @Throws(CoviException::class)
    fun requestVast(parsingListener: ParsingListener) {
        val requestUri = buildVastUrl()

        // GET VAST Document
        val request = Request.Builder()
            .url(requestUri)
            .build()
        // enqueue returns at once, and the outcome arrives later through the callback.
        httpClient.newCall(request).enqueue(
            RequestVastCallback(parsingListener, this)
        )
    }

    internal interface ParsingListener {
        fun onParsingComplete(vastAd: VastAd)
        fun onFailure(e: IOException)
    }
}
