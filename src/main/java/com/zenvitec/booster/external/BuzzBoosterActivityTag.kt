package com.zenvitec.booster.external

/**
 * Names each SDK screen, so that [BuzzBooster.finishActivity] can close the open one with that tag.
 */
enum class BuzzBoosterActivityTag {
    ERROR,
    HOME,
    CAMPAIGN,
    REFERRAL,
    EXTERNAL_POINT_EXCHANGE,
    GIFTICON_LIST,
    GIFTICON,
    IN_APP_MESSAGE,
    POINT_REDEMPTION_HISTORY,
}
