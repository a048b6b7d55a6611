package com.zenvitec.booster.internal.feature.point.domain

import java.util.Date

/**
 * One row of the point history. pointAmount is negative for points spent.
 */
data class PointRedemptionHistory(
    val pointId: Int,
    val title: String,
    val body: String,
    val date: Date,
    val pointAmount: Int,
)
