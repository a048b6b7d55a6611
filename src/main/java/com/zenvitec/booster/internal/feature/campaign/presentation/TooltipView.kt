/*
 * Shows a short message in a PopupWindow next to an anchor view, with a small tail pointing at it
 * from above or below. The tooltip view itself is the popup's content. Builder fixes the tail
 * side, tail bias, auto-dismiss and animation at construction, then applies the colors once the
 * view exists. show() sets the text, measures the view, places the popup at the anchor's left edge
 * and starts the dismiss timer. That timer is kept in a CompositeDisposable, which is cleared when
 * a new timer is scheduled or the view is detached.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.ViewUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TooltipView private constructor(
    context: Context,
    private val tailPosition: TailPosition,
    private val horizontalBias: Float,
    private val autoDismiss: Boolean,
    animation: Boolean,
) : ConstraintLayout(context) {
    enum class TailPosition {
        TOP,
        BOTTOM,
    }

    private val popupWindow = PopupWindow(context)

    /**
     * View.inflate with a root attaches the layout to this view and returns that root, so
     * layoutView is this TooltipView. applyPopupSettings makes it the popup's content, so
     * detaching the popup detaches this view and clears the timer.
     */
    private val layoutView: View =
        inflate(context, R.layout.bst_tooltip_layout, this)
    private val constraintLayout: ConstraintLayout = layoutView.findViewById(R.id.constraintLayout)
    private val tooltipTextView: TextView = layoutView.findViewById(R.id.tooltipTextView)
    private val topTailView: ImageView = layoutView.findViewById(R.id.topTailView)
    private val bottomTailView: ImageView = layoutView.findViewById(R.id.bottomTailView)

    /**
     * Holds at most one pending auto-dismiss timer.
     */
    private val disposables = CompositeDisposable()

    /**
     * Popup settings and tail choice are set here once; colors are applied later by Builder.build.
     */
    init {
        applyPopupSettings()
        setTailView(tailPosition)
        if (animation) {
            popupWindow.animationStyle = R.style.bst_popup_window_animation
        }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * If the popup is already showing, only the text and the timer change. The window stays where
     * it was first placed, even if a different anchor is passed.
     */
    fun show(
        anchorView: View,
        message: String,
    ) {
        UserEventTracker.track(UserEventType.TOOLTIP_SHOW)
        // Each call restarts the timer; one from an earlier call is cancelled.
        scheduleAutoDismiss()
        tooltipTextView.text = message
        val (x, y) = computePopupPosition(anchorView)
        if (!popupWindow.isShowing) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        }
    }

    /**
     * Returns the screen coordinates of the popup's top-left corner. The tooltip's left edge is
     * aligned with the anchor's left edge.
     */
    private fun computePopupPosition(view: View): Pair<Int, Int> {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val rect =
            Rect(
                location[0],
                location[1],
                location[0] + view.width,
                location[1] + view.height,
            )
        // A MeasureSpec of 0 is UNSPECIFIED, so measuredHeight is the natural height for the
        // current text. This is why show sets the text before calling this.
        this.measure(0, 0)
        val x = rect.left
        // With a TOP tail the tooltip hangs below the anchor; with a BOTTOM tail it sits above it.
        // For example, an anchor top of 500 and a measured height of 120 give y = 380.
        val y =
            when (tailPosition) {
                TailPosition.TOP -> rect.bottom
                TailPosition.BOTTOM -> rect.top - measuredHeight
            }
        return Pair(x, y)
    }

    private fun applyPopupSettings() {
        popupWindow.contentView = layoutView
        popupWindow.setBackgroundDrawable(null)
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.width = LinearLayout.LayoutParams.WRAP_CONTENT
        // The popup is neither touchable nor focusable, so it takes no input of its own.
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = false
        popupWindow.isFocusable = false
    }

    private fun setTailView(tailPosition: TailPosition) {
        when (tailPosition) {
            TailPosition.TOP -> {
                topTailView.visibility = VISIBLE
                bottomTailView.visibility = GONE
                setTailBias(topTailView, horizontalBias)
            }
            TailPosition.BOTTOM -> {
                topTailView.visibility = GONE
                bottomTailView.visibility = VISIBLE
                setTailBias(bottomTailView, horizontalBias)
            }
        }
    }

    /**
     * When autoDismiss is off, no timer is created and the popup stays until it is dismissed
     * elsewhere. The delay runs on the io scheduler and the dismiss runs on the main thread.
     * Errors are ignored.
     */
    private fun scheduleAutoDismiss() {
        if (autoDismiss) {
            disposables.clear()
            val disposable =
                Single
                    .timer(AUTO_DISMISS_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ popupWindow.dismiss() }, { /* do nothing */ })
            disposables.add(disposable)
        }
    }

    /**
     * Copies the current constraints, changes only this tail's horizontal bias and applies them
     * back. A bias of 0 puts the tail at the start of its constrained span, 1 at the end and 0.5
     * in the middle.
     */
    private fun setTailBias(
        view: View,
        bias: Float,
    ) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.setHorizontalBias(view.id, bias)
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Both tails are tinted with the bubble's background color, including the hidden one, so the
     * tail always matches the bubble.
     */
    private fun applyColors(
        backgroundColorRes: Int,
        textColorRes: Int,
    ) {
        tooltipTextView.setTextColor(ContextCompat.getColor(context, textColorRes))
        ViewUtil.changeBackgroundColor(tooltipTextView, backgroundColorRes)
        bottomTailView.setColorFilter(ContextCompat.getColor(context, backgroundColorRes))
        topTailView.setColorFilter(ContextCompat.getColor(context, backgroundColorRes))
    }

    /**
     * Defaults are a bottom tail, centered bias, no auto-dismiss, no animation and the base
     * background and text colors.
     */
    class Builder(
        val context: Context,
    ) {
        private var tailPosition: TailPosition = TailPosition.BOTTOM
        private var horizontalBias: Float = 0.5f
        private var autoDismiss: Boolean = false
        private var animation = false

        @ColorRes private var backgroundColorRes: Int = R.color.bst_background_base

        @ColorRes private var textColorRes: Int = R.color.bst_text_base

        fun tailPosition(tailPosition: TailPosition) = apply { this.tailPosition = tailPosition }

        fun horizontalBias(horizontalBias: Float) = apply { this.horizontalBias = horizontalBias }

        fun backgroundColorRes(
            @ColorRes backgroundColorRes: Int,
        ) = apply { this.backgroundColorRes = backgroundColorRes }

        fun textColorRes(
            @ColorRes textColorRes: Int,
        ) = apply { this.textColorRes = textColorRes }

        fun autoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

        fun animation(animation: Boolean) = apply { this.animation = animation }

        /**
         * The constructor takes no colors, so they are applied to the finished view here.
         */
        fun build(): TooltipView =
            TooltipView(context, tailPosition, horizontalBias, autoDismiss, animation).apply {
                applyColors(backgroundColorRes, textColorRes)
            }
    }

    companion object {
        private const val AUTO_DISMISS_DELAY_MILLIS = 3000L
    }
}
