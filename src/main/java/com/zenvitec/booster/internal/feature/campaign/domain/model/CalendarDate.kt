/*
 * Year, month and day value with one-based months, created either from hyphen-separated text or
 * from the current date.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import com.zenvitec.booster.internal.library.date.isDateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class CalendarDate(val year: Int, val month: Int, val day: Int) {
    companion object {
        @Throws(ParseException::class)
        fun of(textString: String): CalendarDate? {
            // Text failing isDateFormat yields null; otherwise the three parts are read in year,
            // month, day order.
            return if (textString.isDateFormat()) {
                textString.split("-").run {
                    CalendarDate(this[0].toInt(), this[1].toInt(), this[2].toInt())
                }
            } else {
                null
            }
        }

        fun getToday(): CalendarDate {
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                // The date is taken in GMT, not the device zone, so near midnight it can differ
                // from the local calendar day.
                timeZone = TimeZone.getTimeZone("GMT")
            }.format(Date()).split("-").let {
                CalendarDate(it[0].toInt(), it[1].toInt(), it[2].toInt())
            }
        }
    }
}
