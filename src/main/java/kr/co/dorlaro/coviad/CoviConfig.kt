package kr.co.dorlaro.coviad

/**
 * 광고 요청에 쓰이는 설정입니다.
 *
 * type은 "dev" 또는 "prod"입니다. age는 0보다 클 때, gender와 adid는 비어 있지 않을 때만 요청에 붙습니다.
 */
data class CoviConfig(
    val type: String,
    val pcode: String,
    val category: String,
    val dty: String,
    val browser: String,
    val age: Int = 0,
    val gender: String = "",
    val adid: String = ""
)
