/*
 * Gson reads the server's point response into this DTO and maps the snake_case "icon_url" key onto
 * iconUrl. toModel then copies all four fields one to one into the domain Point.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.google.gson.annotations.SerializedName

internal data class PointResponseDto(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("icon_url")
    val iconUrl: String,
) {
    fun toModel(): Point {
        return Point(
            amount = amount,
            unit = unit,
            description = description,
            iconUrl = iconUrl,
        )
    }
}
