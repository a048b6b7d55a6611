package com.zenvitec.booster.internal.feature.reward.domain.model

/**
 * Counts of the user's rewards by kind.
 */
internal data class MyRewards(
    val coupons: Int,
    val gifticons: Int,
    val tickets: Int,
)

/**
 * Badge text for a reward count: empty for none, so the badge is hidden, and capped at "99+".
 */
internal fun Int.toShortString(): String {
    return when {
        this <= 0 -> ""
        this > MAX_SHOWN_COUNT -> "$MAX_SHOWN_COUNT+"
        else -> toString()
    }
}

private const val MAX_SHOWN_COUNT = 99
