package com.zenvitec.booster.external

/**
 * Booster SDK를 사용하기 위한 유저 정보.
 *
 * @param userId 사용자 식별자. 각각의 사용자를 식별하기 위한 고유 문자열 값입니다. 필수 값입니다.
 *
 * @param isOptInToMarketing 광고 정보 수신 동의 여부. 광고 정보 수신에 동의한 사용자는 true 값을 전달합니다. 옵션 값입니다.
 *
 * @param properties 사용자에 대한 부가 정보. 옵션 값입니다.
 */
data class BuzzBoosterUser(val userId: String,
                           val isOptInToMarketing: Boolean? = null,
                           val properties: Map<String, Any> = emptyMap()) {

    /**
     * Starts from an existing user when one is given. Its properties are copied into a new mutable
     * map, so addProperty never changes the source user's map.
     */
    class Builder(user: BuzzBoosterUser? = null) {
        private var optInMarketing: Boolean? = null
        private var userId: String? = null
        private var properties: MutableMap<String, Any> = mutableMapOf()

        init {
            user?.let {
                optInMarketing = it.isOptInToMarketing
                userId = it.userId
                properties = it.properties.toMutableMap()
            }
        }

        /**
         * 추가적인 프로퍼티를 제공할 때 사용합니다.
         */
        fun addProperty(key: String, value: Any) = apply { this.properties[key] = value }

        /**
         * [BuzzBoosterUser] 객체를 생성할 때 사용합니다.
         */
        fun build() = BuzzBoosterUser(
                userId = userId ?: throw RuntimeException("User Id must be set"),
                isOptInToMarketing = optInMarketing,
                properties = properties.toMap()
        )

        /**
         * 광고 정보 수신 여부를 동의 받아 설정할 때 사용합니다.
         *
         * 광고 정보 수신에 동의 받았다면 true 값으로 전달합니다.
         */
        fun setOptInMarketing(isOptInToMarketing: Boolean) = apply { this.optInMarketing = isOptInToMarketing }

        /**
         * 유저 아이디를 설정할 때 사용합니다.
         *
         * 유저 아이디는 각각의 사용자들을 식별하기 위한 고유 String 값입니다.
         */
        fun setUserId(userId: String) = apply { this.userId = userId }
    }
}
