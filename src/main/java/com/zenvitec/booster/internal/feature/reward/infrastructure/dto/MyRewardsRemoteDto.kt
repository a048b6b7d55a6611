/*
 * Gson fills the three reward counts from the singular JSON keys, and toModel copies them into
 * MyRewards under plural names. For example, "coupon": 3 becomes coupons = 3.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.dto

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.google.gson.annotations.SerializedName

internal data class MyRewardsRemoteDto(
    @SerializedName("coupon")
    val coupon: Int,
    @SerializedName("gifticon")
    val gifticon: Int,
    @SerializedName("ticket")
    val ticket: Int,
) {
    fun toModel(): MyRewards {
        return MyRewards(
            coupons = coupon,
            gifticons = gifticon,
            tickets = ticket,
        )
    }
}
