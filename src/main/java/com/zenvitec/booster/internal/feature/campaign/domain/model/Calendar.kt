/*
 * Builds a month grid for a calendar campaign: body joins the trailing days of the previous month,
 * every day of today's month and the leading days of the next month, so the list fills whole
 * Sunday-first weeks. Each helper configures its own java.util.Calendar with a zero-based month
 * and converts back to one-based months for every CalendarDate. The highlighted dates, description
 * and icon URL are carried alongside unchanged.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import android.content.res.Resources
import com.zenvitec.booster.R
import java.util.Calendar as JavaCalendar

data class Calendar(
    val today: CalendarDate,
    val calendarDescription: CalendarDescription,
    val firstHighlightedDate: List<CalendarDate>,
    val secondHighlightedDate: List<CalendarDate>,
    val highlightIconUrl: String?,
) {
    /**
     * Computed once at construction from today; as a body property it is not part of the data
     * class equals, hashCode or toString.
     */
    val body = buildBody(today.year, today.month)

    // java.util.Calendar months are zero-based, so the month is shifted before building the grid
    private fun buildBody(
        year: Int,
        month: Int,
    ): List<CalendarDate> {
        return buildPreviousMonthDays(year, month - MONTH_CORRECTION) +
            buildCurrentMonthDays(year, month - MONTH_CORRECTION) +
            buildNextMonthDays(year, month - MONTH_CORRECTION)
    }

    private fun buildCurrentMonthDays(
        year: Int,
        month: Int,
    ): List<CalendarDate> {
        return mutableListOf<CalendarDate>().apply {
            // Setting the day to 1 before the fields are resolved keeps a current date such as the
            // 31st from rolling a shorter target month forward.
            JavaCalendar.getInstance().apply {
                set(JavaCalendar.YEAR, year)
                set(JavaCalendar.MONTH, month)
                set(JavaCalendar.DAY_OF_MONTH, 1)
            }.run {
                val targetYear = get(JavaCalendar.YEAR)
                val targetMonth = get(JavaCalendar.MONTH)
                val maxDayOfMonth = getActualMaximum(JavaCalendar.DAY_OF_MONTH)

                for (day in 1..maxDayOfMonth) {
                    add(CalendarDate(year = targetYear, month = targetMonth.plus(MONTH_CORRECTION), day = day))
                }
            }
        }
    }

    private fun buildNextMonthDays(
        year: Int,
        month: Int,
    ): List<CalendarDate> {
        return mutableListOf<CalendarDate>().apply {
            JavaCalendar.getInstance().apply {
                set(JavaCalendar.YEAR, year)
                set(JavaCalendar.MONTH, month)
                set(JavaCalendar.DATE, 1)

                // Fill the rest of the last week with days of the next month
                val lastDay = getActualMaximum(JavaCalendar.DAY_OF_MONTH)
                val daysFromThisMonth = get(JavaCalendar.DAY_OF_WEEK) - 1 + lastDay
                // For March 2024 the 1st is a Friday (DAY_OF_WEEK 6), so 5 + 31 = 36 and (7 - 36 %
                // 7) % 7 = 6, giving April 1–6; a month already ending on Saturday gives 0.
                val daysToRender = (7 - daysFromThisMonth.rem(7)).rem(7)

                // Adding to MONTH rolls December into January and moves the year, which is why the
                // year is read afterwards.
                add(JavaCalendar.MONTH, 1)
                val targetMonth = get(JavaCalendar.MONTH)
                val targetYear = get(JavaCalendar.YEAR)

                for (day in 1..daysToRender) {
                    add(CalendarDate(year = targetYear, month = targetMonth.plus(MONTH_CORRECTION), day = day))
                }
            }
        }
    }

    private fun buildPreviousMonthDays(
        year: Int,
        month: Int,
    ): List<CalendarDate> {
        return mutableListOf<CalendarDate>().apply {
            JavaCalendar.getInstance().apply {
                set(JavaCalendar.YEAR, year)
                set(JavaCalendar.MONTH, month)
                set(JavaCalendar.DATE, 1)

                // With SUNDAY = 1, this is the number of empty cells before the 1st in a
                // Sunday-first week.
                val daysToRender = get(JavaCalendar.DAY_OF_WEEK) - 1

                add(JavaCalendar.MONTH, -1)
                val targetMonth = get(JavaCalendar.MONTH)
                val targetYear = get(JavaCalendar.YEAR)

                val maxDayOfMonth = getActualMaximum(JavaCalendar.DAY_OF_MONTH)
                // For March 2024: 5 leading cells and a 29-day February give 25..29; when the 1st
                // is a Sunday, start exceeds end and nothing is added.
                val start = maxDayOfMonth.minus(daysToRender).plus(1)
                val end = maxDayOfMonth

                for (day in start..end) {
                    add(CalendarDate(year = targetYear, month = targetMonth.plus(MONTH_CORRECTION), day = day))
                }
            }
        }
    }

    fun getDayOfWeek(resources: Resources): List<String> {
        return resources.getStringArray(R.array.bst_calendar_day_of_week).asList()
    }

    companion object {
        /**
         * Converts between CalendarDate's one-based months and java.util.Calendar's zero-based
         * months.
         */
        const val MONTH_CORRECTION = 1
    }
}
