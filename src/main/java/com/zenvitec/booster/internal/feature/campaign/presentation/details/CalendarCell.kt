/*
 * Draws one square day cell of a calendar. The cell shows either a day number or an icon, plus an
 * optional line of text below. The caller first sizes the cell with setSize, then binds a date or
 * fixed text. Afterwards it may swap in an icon and highlight the cell with a filled or outlined
 * background. The text colors are resolved once per cell.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstItemCalendarCellBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

class CalendarCell @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    @Inject
    internal lateinit var imageLoader: ImageLoader

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val binding = BstItemCalendarCellBinding.inflate(layoutInflater, this, true)

    private val highlightTextColor = ContextCompat.getColor(context, R.color.bst_text_overlay)
    private val disabledTextColor = ContextCompat.getColor(context, R.color.bst_text_disabled)
    private val baseTextColor = ContextCompat.getColor(context, R.color.bst_text_base)

    /**
     * Compares only the month field, so a date from a neighbouring month is greyed out by
     * bindCalendarDate.
     */
    private fun isOtherMonth(
        calendarDate: CalendarDate,
        month: Int,
    ) = calendarDate.month != month

    /**
     * Injection runs here so imageLoader is ready for addIcon. The shape set as the background
     * here is what the highlight methods cast to GradientDrawable.
     */
    init {
        BuzzBooster.buzzBoosterComponent.inject(this)
        binding.cellLayout.setBackgroundResource(R.drawable.bst_shape_rect_border)
    }

    fun addBottomText(
        text: String,
        textColor: Int,
    ) {
        binding.bottomTextView.text = text
        binding.bottomTextView.setTextColor(textColor)
    }

    /**
     * Hides the day number and shows the icon in its place. A null or empty URL uses the bundled
     * point icon.
     */
    fun addIcon(highlightIconUrl: String?) {
        binding.highlightIconImageView.visibility = View.VISIBLE
        binding.dayTextView.visibility = View.GONE

        if (!highlightIconUrl.isNullOrEmpty()) {
            imageLoader.loadImage(binding.highlightIconImageView, highlightIconUrl)
        } else {
            binding.highlightIconImageView.setImageResource(R.drawable.bst_ic_point)
        }
    }

    fun bindCalendarDate(
        calendarDate: CalendarDate,
        today: CalendarDate,
    ) {
        val day = calendarDate.day
        binding.dayTextView.text = day.toString()

        if (isOtherMonth(calendarDate, today.month)) {
            binding.dayTextView.setTextColor(disabledTextColor)
        } else {
            binding.dayTextView.setTextColor(baseTextColor)
        }
    }

    /**
     * Text such as a weekday label is always drawn in the disabled color.
     */
    fun bindText(text: String) {
        binding.dayTextView.text = text
        binding.dayTextView.setTextColor(disabledTextColor)
    }

    /**
     * mutate gives this cell its own drawable state, so recoloring it does not change other cells
     * that use the same background resource.
     */
    fun highlightBackground(color: Int) {
        with(binding.cellLayout.background as GradientDrawable) {
            mutate()
            setColor(color)
        }
        binding.dayTextView.setTextColor(highlightTextColor)
    }

    /**
     * The stroke is 3 pixels wide. The day number takes the stroke color rather than the highlight
     * text color.
     */
    fun highlightStroke(color: Int) {
        with(binding.cellLayout.background as GradientDrawable) {
            mutate()
            setStroke(3, color)
        }
        binding.dayTextView.setTextColor(color)
    }

    /**
     * Everything scales from size in pixels. For example, size 90 gives a 60 px icon, 30 px day
     * text and 22.5 px bottom text.
     */
    fun setSize(size: Int) {
        with(binding.cellLayout) {
            layoutParams = LinearLayout.LayoutParams(size, size)
        }

        val cycledIconSize = (size / 1.5).toInt()
        with(binding.highlightIconImageView.layoutParams) {
            height = cycledIconSize
            width = cycledIconSize
            // Assigning the layoutParams back to the view makes the changed width and height take
            // effect.
            binding.highlightIconImageView.layoutParams = binding.highlightIconImageView.layoutParams
        }

        val daySize = size.toFloat() / 3
        val bottomTextSize = size.toFloat() / 4
        binding.dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, daySize)
        binding.bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize)
    }
}
