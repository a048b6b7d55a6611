/*
 * Forwards VAST parsing results to a CoviNativeAd.LoadListener. A parsed VastAd goes to
 * onLoadSuccess unchanged, and an IOException is wrapped in a VastAdError for onLoadFailure.
 */
package kr.co.dorlaro.coviad

import java.io.IOException

import kr.co.dorlaro.coviad.vast.VastDocument
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

/**
 * VAST 문서를 읽은 결과를 LoadListener에 전달합니다.
 */
internal class LoadAdParsingListener(
    private val loadListener: CoviNativeAd.LoadListener
) : VastDocument.ParsingListener {

    override fun onParsingComplete(vastAd: VastAd) {
        loadListener.onLoadSuccess(vastAd)
    }

    override fun onFailure(e: IOException) {
        loadListener.onLoadFailure(VastAdError(e))
    }
}
