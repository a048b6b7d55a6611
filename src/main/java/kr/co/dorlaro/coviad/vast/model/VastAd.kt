package kr.co.dorlaro.coviad.vast.model

/**
 * VAST 문서의 InLine Linear 광고 하나입니다.
 */
data class VastAd(
    val adId: String,
    val title: String,
    val mediaFileUrl: String,
    val clickThroughUrl: String,
    val impressionUrls: List<String>,
    /** VAST의 Duration 그대로입니다 (HH:MM:SS). */
    val duration: String
)
