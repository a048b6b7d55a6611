/*
 * Holds the configuration response as Gson reads it from JSON, with each property bound to its
 * JSON key through SerializedName; the mapper converts it into the domain configuration.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal data class BuzzBoosterConfigResponseDto(
    @SerializedName("notification_polling_interval")
    val notificationPollingInterval: Int,
    @SerializedName("sdk_enable")
    val sdkEnable: Boolean,
    @SerializedName("color")
    val brandThemeColor: BrandThemeColorDto,
    @SerializedName("auto_swipe_interval")
    val autoSwipeInterval: Long,
    @SerializedName("plugins")
    val plugins: PluginsDto,
    @SerializedName("push_service_setting")
    val notificationSetting: String,
    @SerializedName("entries")
    val pages: List<PageResponseDTO>,
)
