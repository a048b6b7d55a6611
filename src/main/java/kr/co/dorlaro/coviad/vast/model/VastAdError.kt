package kr.co.dorlaro.coviad.vast.model

import java.io.IOException

/**
 * 광고를 받지 못한 이유입니다.
 */
class VastAdError(val cause: IOException) {
    val message: String? = cause.message
}
