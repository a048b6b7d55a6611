package kr.co.dorlaro.coviad

/**
 * 광고 요청 설정이 잘못되었을 때 발생합니다.
 */
class CoviException(message: String) : Exception(message)
