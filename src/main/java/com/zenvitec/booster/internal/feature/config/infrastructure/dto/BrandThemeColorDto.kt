package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson target for brand colours, mapping JSON keys main, sub1 and sub2 onto primary, secondary and
 * secondaryVariant.
 */
internal data class BrandThemeColorDto(
    @SerializedName("main")
    val primary: String,
    @SerializedName("sub1")
    val secondary: String,
    @SerializedName("sub2")
    val secondaryVariant: String,
)
