/*
 * Point amount with its unit, description and icon URL.
 */
package com.zenvitec.booster.internal.feature.point.domain

data class Point(
    val amount: Int,
    val unit: String,
    val description: String,
    val iconUrl: String,
) {
    companion object {
        /**
         * This is the unit FetchPointUnit emits when its fetch fails.
         */
        const val DEFAULT_POINT_UNIT = ""
    }
}
