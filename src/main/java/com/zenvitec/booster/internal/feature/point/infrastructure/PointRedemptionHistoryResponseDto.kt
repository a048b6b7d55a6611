/*
 * Holds one point redemption history entry as Gson parses it from the JSON keys id, point_amount,
 * date, title and description, and converts it into the domain PointRedemptionHistory.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.date.toDateWithoutTimezone
import com.google.gson.annotations.SerializedName

internal data class PointRedemptionHistoryResponseDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("point_amount")
    val pointAmount: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val body: String,
) {
    /**
     * Maps id to pointId and the JSON description field (held here as body) to body; the date
     * string goes through toDateWithoutTimezone, so that parser's format rules apply to every
     * entry.
     */
    fun toModel(): PointRedemptionHistory {
        return PointRedemptionHistory(
            pointId = id,
            title = title,
            body = body,
            date = date.toDateWithoutTimezone(),
            pointAmount = pointAmount,
        )
    }
}
