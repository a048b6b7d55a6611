package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * The two captions shown on either side under the calendar.
 */
data class CalendarDescription(
    val leadingText: String,
    val trailingText: String,
)
