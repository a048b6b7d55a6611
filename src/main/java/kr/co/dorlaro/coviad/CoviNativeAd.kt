package kr.co.dorlaro.coviad

import kr.co.dorlaro.coviad.vast.VastDocument
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

/**
 * 하나의 광고를 정의합니다.
 */
class CoviNativeAd(private val coviConfig: CoviConfig) {

    /**
     * 현재 CoviNativeAd에 광고를 요청합니다.
     */
    @Throws(CoviException::class)
    fun loadAd(loadListener: LoadListener) {
        val listener = LoadAdParsingListener(loadListener)
        // Throws CoviException immediately for an unknown type; otherwise the result reaches
        // loadListener later, after this method returns.
        VastDocument(coviConfig).requestVast(listener)
    }

    /**
     * 광고 요청 결과에 따른 콜백을 전달합니다.
     */
    interface LoadListener {
        fun onLoadSuccess(vastAd: VastAd)
        fun onLoadFailure(adError: VastAdError)
    }
}
