/*
 * Centered, clickable text view with the overlay text color and an 8dp rounded background. Each
 * touch release plays a brief fade, and setBackgroundColor tints the background drawable set in
 * init rather than replacing it with a plain color.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R

class Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatTextView(context, attrs, defStyle) {

    /**
     * Fades from full to 80% opacity over 200 ms; fillAfter is left at its default, so the view
     * returns to full opacity afterwards.
     */
    private val animation = AlphaAnimation(1.0f, 0.8f).apply {
        duration = 200
    }

    init {
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
        background = ContextCompat.getDrawable(context, R.drawable.bst_shape_rounded_rectangle_8dp)
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only the release triggers the fade, and the event still goes to super, so click handling
        // is unchanged.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            startAnimation(animation)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun setBackgroundColor(color: Int) {
        // BlendModeColorFilter exists only from API 29; older versions fall back to the deprecated
        // PorterDuff overload with the same SRC mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC)
        } else {
            @Suppress("DEPRECATION")
            background.setColorFilter(color, PorterDuff.Mode.SRC)
        }
    }
}
