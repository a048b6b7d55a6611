/*
 * Draws a month calendar into a grid. renderView sets the month label, legend swatches and
 * description texts, then rebuilds the grid as a row of weekday headers followed by one cell per
 * date. Date cells are kept in a map keyed by date, so the highlight passes that run afterwards,
 * in a fixed order, can find and restyle them.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCalendarViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDescription

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttrs) {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding = BstCalendarViewBinding.inflate(inflater, this, true)
    /**
     * Holds only date cells, keyed by their date. Header cells are never added, so no highlight
     * can land on a weekday header.
     */
    private val cells: LinkedHashMap<CalendarDate, CalendarCell> = LinkedHashMap()
    private val backgroundColor = ContextCompat.getColor(context, R.color.bst_background_base)
    private val cellSize = getCellSize()

    /**
     * Today's swatch is a primaryColor outline filled with the view background, while the
     * attendance swatch is filled solid. Both strokes are 3 px wide. Throws ClassCastException if
     * either legend background is not a GradientDrawable.
     */
    private fun updateLegendColors(primaryColor: Int) {
        (binding.todayLegendView.background as GradientDrawable).apply {
            setStroke(3, primaryColor)
            setColor(backgroundColor)
        }

        (binding.attendanceLegendView.background as GradientDrawable).apply {
            setColor(primaryColor)
            setStroke(3, primaryColor)
        }
    }

    private fun setMonthText(month: Int) {
        binding.monthTextView.text = "${month}월"
    }

    private fun getCellSize(): Int {
        // Uses the full device screen width from the system metrics, not this view's width. On a
        // 1080 px screen each cell is 1080 / 11 = 98 px.
        return Resources.getSystem().displayMetrics.widthPixels / 11
    }

    private fun setRowSize(itemCount: Int) {
        // Adds one row for the weekday header to itemCount / 7 date rows. For example, 35 dates
        // give (35 + 7) / 7 = 6 rows.
        val rows = (itemCount + 7) / 7
        binding.gridLayout.rowCount = rows
    }

    fun renderView(calendar: Calendar, primaryColor: Int, secondPrimaryColor: Int) {
        setMonthText(calendar.today.month)

        updateLegendColors(primaryColor)
        renderDescriptions(calendar.calendarDescription, primaryColor)

        renderCalendar(calendar, primaryColor, secondPrimaryColor)
    }

    private fun renderDescriptions(descriptions: CalendarDescription, trailingDescriptionColor: Int) {
        binding.leadingDescriptionTextView.text = descriptions.leadingText
        binding.trailingDescriptionTextView.text = descriptions.trailingText
        binding.trailingDescriptionTextView.setTextColor(trailingDescriptionColor)
    }

    private fun renderCalendar(calendar: Calendar, primaryColor: Int, secondPrimaryColor: Int) {
        // Clearing both the grid and the map stops a repeated render from stacking cells or
        // keeping lookups to removed views.
        binding.gridLayout.removeAllViews()
        cells.clear()

        addHeaderCells(calendar.getDayOfWeek(resources))
        addDateCells(calendar.body, calendar.today)

        // order is important
        highlightToday(calendar.today, primaryColor)
        // This runs after highlightToday so that, when today is a reward date, its stroke and
        // label are redrawn in secondPrimaryColor. Background fills are applied last.
        highlightSpecialRewards(calendar.secondHighlightedDate, calendar.today, primaryColor, secondPrimaryColor, calendar.highlightIconUrl)
        highlightParticipated(calendar.firstHighlightedDate, calendar.secondHighlightedDate, primaryColor, secondPrimaryColor)
    }

    private fun highlightToday(today: CalendarDate, primaryColor: Int) {
        val todayText = resources.getString(R.string.bst_calendar_today_text)
        // Does nothing when today is not among the body dates.
        cells[today]?.addBottomText(todayText, primaryColor)
        cells[today]?.highlightStroke(primaryColor)
    }

    private fun highlightSpecialRewards(specialRewardDates: List<CalendarDate>, today: CalendarDate, primaryColor: Int, secondPrimaryColor: Int, highlightIconUrl: String?) {
        specialRewardDates.forEach { calendarDate ->
            cells[calendarDate]?.addIcon(highlightIconUrl)

            if (calendarDate != today) {
                // An alpha of 50 out of 255 makes a faint primaryColor stroke for reward days
                // other than today.
                val strokeColor = ColorUtils.setAlphaComponent(primaryColor, 50)
                cells[calendarDate]?.highlightStroke(strokeColor)
                return@forEach
            }

            // Reaching here means today is a reward date, so the stroke and bottom text that
            // highlightToday set are overwritten in secondPrimaryColor.
            val todayText = resources.getString(R.string.bst_calendar_today_text)
            cells[today]?.highlightStroke(secondPrimaryColor)
            cells[today]?.addBottomText(todayText, secondPrimaryColor)
        }
    }

    private fun highlightParticipated(participatedInDate: List<CalendarDate>, specialRewardDates: List<CalendarDate>, primaryColor: Int, secondPrimaryColor: Int) {
        participatedInDate.forEach { date ->
            if (date in specialRewardDates) {
                cells[date]?.highlightBackground(secondPrimaryColor)
            } else {
                cells[date]?.highlightBackground(primaryColor)
            }
        }
    }

    private fun addHeaderCells(headers: List<String>) {
        headers.forEach { header ->
            val calendarCell = CalendarCell(context)
            calendarCell.bindText(header)
            calendarCell.setSize(cellSize)
            binding.gridLayout.addView(calendarCell)
        }
    }

    private fun addDateCells(body: List<CalendarDate>, today: CalendarDate) {
        body.forEach { item ->
            val calendarCell = CalendarCell(context)
            calendarCell.bindCalendarDate(item, today)
            calendarCell.setSize(cellSize)
            binding.gridLayout.addView(calendarCell)

            cells[item] = calendarCell
        }

        setRowSize(body.size)
    }

    companion object
}
