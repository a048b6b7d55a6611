/*
 * Describes the plugins block of the configuration response, which the mapper converts into the
 * domain Plugins value.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal data class PluginsDto(
    @SerializedName("pointsystem")
    val point: Boolean = false,
    @SerializedName("naverpay")
    val externalPoint: ExternalPointDto,
    @SerializedName("gifticon")
    val isGifticonEnabled: Boolean = false,
    @SerializedName("coupon")
    val isCouponEnabled: Boolean = false,
) {
    /**
     * Describes the external point entry; its three text fields reach the domain model only when
     * isEnabled is true.
     */
    internal data class ExternalPointDto(
        @SerializedName("is_enabled")
        val isEnabled: Boolean,
        @SerializedName("entry_view_message")
        val entryViewMessage: String,
        @SerializedName("exchange_text")
        val exchangeButtonText: String,
        @SerializedName("landing_url")
        val landingUrl: String,
    )
}
