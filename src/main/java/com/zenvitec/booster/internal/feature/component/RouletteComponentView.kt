/*
 * Draws a prize wheel for a RouletteComponent and spins it to the result the component names.
 * renderView copies the component's colors and items into the paints and the sector list. It then
 * either starts a spin toward resultIndex or marks the wheel completed. A ValueAnimator writes
 * currentSweepAngle and invalidates on each frame, so onDraw repaints the rotated sectors, the
 * fixed center dot and top marker, and, once completed, a gray overlay with a message. When a spin
 * ends without being cancelled, the component's done URL is handed to the action listener.
 */
package com.zenvitec.booster.internal.feature.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.toPx
import kotlin.math.cos
import kotlin.math.sin

class RouletteComponentView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr),
        ComponentView {
        // Called once a spin animation ends normally; a cancelled spin never reaches it because
        // its listeners are removed first.
        interface RotateListener {
            fun onRotateEnd()
        }

        // Sector labels in drawing order; item i is drawn in sector i, so the list size must equal
        // sectorCount, which setRouletteDataList keeps in step.
        private var rouletteDataList: List<RouletteComponent.RouletteItem> = emptyList()

        private var rotateAnimator: ValueAnimator? = null
        // Wheel rotation in degrees, written by the animator and read by drawRoulette; during a
        // spin it grows well past 360, for example to 2730 in the case traced in rotateToResult.
        private var currentSweepAngle: Float = 0f
        private var centerX: Float = 0f
        private var centerY: Float = 0f
        // Once true it stays true: onDraw adds the overlay and rotateToResult refuses to spin.
        private var completed: Boolean = false

        // Two alternating sector fills: index 0 is the tinted primary color and index 1 is white,
        // and setArcColor replaces only index 0. With an odd sector count the last and first
        // sectors share a fill.
        private val arcColors: MutableList<Int> = mutableListOf()
        private val borderPaint: Paint = Paint()
        private val innerBorderPaint: Paint = Paint()
        private val sectorPaint: Paint = Paint()
        private val centerCirclePaint: Paint = Paint()
        private val titlePaint: Paint = Paint()
        private val bodyPaint: Paint = Paint()
        private val topMarkerPaint: Paint = Paint()
        private val completedOverlayPaint: Paint = Paint()
        private val completedTextPaint: Paint = Paint()

        private val rouletteBounds = RectF()

        // Starts at 6 but is replaced by the item count in setRouletteDataList; drawRoulette
        // accepts only 2 to 8.
        private var sectorCount = DEFAULT_ROULETTE_SIZE

        init {
            val primaryColor = ContextCompat.getColor(context, R.color.bst_primary)

            borderPaint.color = ContextCompat.getColor(context, R.color.bst_primary_lightest)
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = toPx(OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP)
            borderPaint.isAntiAlias = true

            // ANDing with OPACITY_15 keeps the RGB bits and masks the alpha byte, so an opaque
            // color ends with alpha 0x26, about 15%.
            innerBorderPaint.color = ContextCompat.getColor(context, R.color.bst_gray_darkest) and OPACITY_15
            innerBorderPaint.style = Paint.Style.STROKE
            innerBorderPaint.strokeWidth = toPx(OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP) / 2
            innerBorderPaint.isAntiAlias = true

            sectorPaint.style = Paint.Style.FILL
            sectorPaint.isAntiAlias = true

            centerCirclePaint.color = primaryColor
            centerCirclePaint.isAntiAlias = true

            titlePaint.color = ContextCompat.getColor(context, R.color.bst_text_description)
            titlePaint.textSize = toPx(REWARD_TYPE_TEXT_SIZE_IN_SP)
            titlePaint.textAlign = Paint.Align.CENTER
            titlePaint.isAntiAlias = true

            bodyPaint.color = ContextCompat.getColor(context, R.color.bst_text_description)
            bodyPaint.textSize = toPx(REWARD_TEXT_TEXT_SIZE_IN_SP)
            bodyPaint.textAlign = Paint.Align.CENTER
            bodyPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            bodyPaint.isAntiAlias = true

            topMarkerPaint.color = primaryColor
            topMarkerPaint.style = Paint.Style.FILL_AND_STROKE
            // Raw pixels, not dp; with the round join and FILL_AND_STROKE it rounds the marker
            // triangle's corners and slightly enlarges it.
            topMarkerPaint.strokeWidth = 20f
            topMarkerPaint.isAntiAlias = true
            topMarkerPaint.strokeJoin = Paint.Join.ROUND

            completedTextPaint.apply {
                color = Color.WHITE
                textSize = toPx(PARTICIPATED_TEXT_SIZE_IN_SP)
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
                typeface = Typeface.DEFAULT_BOLD
            }

            completedOverlayPaint.apply {
                // 0x99ffffff does not fit in Int, so that constant is a Long and is narrowed with
                // toInt before masking; an opaque gray ends with alpha 0x99, about 60%.
                color = ContextCompat.getColor(context, R.color.bst_gray_darker) and OPACITY_60.toInt()
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = toPx(OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP) / 2
                isAntiAlias = true
            }

            // Defaults that stay in use until renderView calls setArcColor with the component's
            // color.
            arcColors.add(primaryColor and OPACITY_15)
            arcColors.add(Color.WHITE)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()

            // Cancelling here stops frames from invalidating a detached view; onAnimationCancel
            // handles skipping the done callback.
            rotateAnimator?.run {
                if (isRunning) cancel()
            }
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            if (canvas == null) return

            // Bounds are recomputed on every frame from the current size, so the wheel follows
            // layout changes; the 15dp inset leaves room for the top marker and for the outer
            // border stroke, which reaches 10dp past the bounds.
            rouletteBounds.set(
                toPx(PADDING_IN_DP),
                toPx(PADDING_IN_DP),
                width - toPx(PADDING_IN_DP),
                height - toPx(PADDING_IN_DP),
            )

            centerX = (rouletteBounds.left + rouletteBounds.right) / 2
            centerY = (rouletteBounds.top + rouletteBounds.bottom) / 2

            // The call order sets the stacking: sectors and borders first, then the center dot and
            // marker on top, and the completed overlay last so it covers the sectors.
            drawRoulette(canvas)
            drawCenterPointer(canvas)
            drawTopMarker(canvas)

            if (completed) {
                drawCompletedOverlay(canvas)
            }
        }

        override fun renderView(
            component: CampaignComponent,
            layoutParams: ViewGroup.LayoutParams?,
            actionListener: ComponentView.ActionListener?,
        ) {
            // Any other component type fails fast here.
            if (component !is RouletteComponent) {
                throw Exception("RouletteView needs RouletteComponent")
            }

            layoutParams?.let {
                // Forces a fixed 280dp square whatever size the caller passed. A null layoutParams
                // keeps the view's current ones.
                val size = toPx(ROULETTE_BOARD_SIZE_IN_DP).toInt()
                it.width = size
                it.height = size
            }
            layoutParams?.let { this.setLayoutParams(it) }

            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so a
            // malformed color in the component makes renderView fail.
            val rouletteColor = Color.parseColor(component.primaryColor)
            setArcColor(rouletteColor)
            setTopMarkerColor(rouletteColor)
            setCenterCircleColor(rouletteColor)
            setRouletteBorderLineColor(Color.parseColor(component.secondaryColor))
            // Must run before rotateToResult, which divides 360 by sectorCount; an empty item list
            // sets sectorCount to 0, and that division then throws ArithmeticException.
            setRouletteDataList(component.items)

            when (component.state) {
                RouletteComponent.State.RUNNING -> {
                    // With no resultIndex nothing spins, but the start event is still tracked.
                    component.resultIndex?.let { winIndex ->
                        rotateToResult(
                            toIndex = winIndex,
                            duration = 3000,
                            rotateListener =
                                object : RotateListener {
                                    override fun onRotateEnd() {
                                        // The done URL is sent only when the spin reaches its end,
                                        // so the page moves to done and shows its reward.
                                        component.doneUrl?.let {
                                            actionListener?.onAction(ComponentView.Action.FetchUrl(it))
                                        }
                                    }
                                },
                            rotationCount = 8,
                        )
                    }
                    UserEventTracker.track(UserEventType.ROULETTE_SPIN_WHEEL_START)
                }
                RouletteComponent.State.DONE -> {
                    // Completing before any spin request makes later rotateToResult calls return
                    // at once.
                    markCompleted()
                    UserEventTracker.track(UserEventType.ROULETTE_SPIN_WHEEL_END)
                }
                else -> Unit
            }
        }

        private fun rotateToResult(
            toIndex: Int,
            duration: Long,
            rotateListener: RotateListener?,
            rotationCount: Int = 8,
        ) {
            if (completed) return

            // Puts the middle of the result sector under the top marker. With 6 sectors and
            // toIndex 2: sweepAngle is 60, rotateSweepAngle is 60*3-30 = 150, and rotateTo is
            // 8*360-150 = 2730. drawRoulette rotates by 2730-90, so that sector's middle at 150
            // lands at 2790, which is 270 mod 360, straight up.
            val sweepAngle: Int = 360 / sectorCount
            val rotateSweepAngle: Int = sweepAngle * (toIndex + 1) - (sweepAngle / 2)
            val rotateTo: Float = rotationCount * 360f - rotateSweepAngle

            animateRotation(rotateTo, duration, rotateListener)
        }

        private fun markCompleted() {
            completed = true
            invalidate()
        }

        private fun drawRoulette(canvas: Canvas) {
            // An item count outside 2..8 makes every draw throw.
            if (sectorCount !in (ROULETTE_MIN_SIZE..ROULETTE_MAX_SIZE)) {
                throw IndexOutOfBoundsException("size out of roulette")
            }

            val angleStep = 360f / sectorCount
            // Labels sit halfway between the center and the rim, at half of the wheel's radius.
            val textRadius = (rouletteBounds.right - rouletteBounds.left) / 4

            // Canvas angles start at 3 o'clock and run clockwise; subtracting 90 makes sector 0
            // start at 12 o'clock when currentSweepAngle is 0. The opposite rotate after the loop
            // undoes this instead of save and restore, so the two must stay matched.
            canvas.rotate(currentSweepAngle - 90f, centerX, centerY)

            // Sectors are inset 10dp inside rouletteBounds, so they end where the inner edge of
            // the 20dp outer border stroke begins.
            val padding: Float = toPx(PADDING_FOR_MARKER_IN_DP)
            val arcRect =
                RectF(
                    rouletteBounds.left + padding,
                    rouletteBounds.top + padding,
                    rouletteBounds.right - padding,
                    rouletteBounds.bottom - padding,
                )

            for (i in 0 until sectorCount) {
                // i % 2 alternates the two fills.
                sectorPaint.color = arcColors[i % 2]
                val startAngle = angleStep * i
                canvas.drawArc(arcRect, startAngle, angleStep, true, sectorPaint)

                // Middle of the sector in radians, used to place its label point.
                val currentAngle = (startAngle + (angleStep / 2)) * Math.PI / 180
                val coordinateX = (centerX + textRadius * cos(currentAngle)).toFloat()
                // 가로축이 시작인 cartesian coordinate 이므로 sin(90 deg)=1 대응
                val coordinateY = (centerY + textRadius * sin(currentAngle)).toFloat()
                val bodyTexts = rouletteDataList[i].body.split("\n")

                // bodyPaint is shared by all sectors, so its size is reset here before the line
                // height below is measured.
                setBodyTextSize(bodyPaint, rouletteDataList[i].body)

                // Turns the canvas around the label point so the text runs along the tangent with
                // its top facing the rim; the negative rotate at the end of the loop must use the
                // same angle, or later sectors drift.
                canvas.rotate(90 + startAngle + (angleStep / 2), coordinateX, coordinateY)

                // Each line of the body sits one line height further toward the center, starting
                // TEXT_BASE_LINE_PADDING raw pixels below the label point; the y expression equals
                // coordinateY plus that offset.
                bodyTexts.indices.forEach {
                    canvas.drawText(
                        bodyTexts[it],
                        coordinateX,
                        (
                            centerY +
                                ((bodyPaint.descent() - bodyPaint.ascent()) * it + TEXT_BASE_LINE_PADDING) +
                                sin(currentAngle) * textRadius
                        ).toFloat(),
                        bodyPaint,
                    )
                }

                // The title baseline sits one body line height, less the padding, above the label
                // point, on the rim side of the body text.
                val rewardTypeTextBasePosition =
                    (
                        centerY -
                            (bodyPaint.descent() - bodyPaint.ascent() - TEXT_BASE_LINE_PADDING) +
                            textRadius * sin(currentAngle)
                    ).toFloat()

                canvas.drawText(rouletteDataList[i].title, coordinateX, rewardTypeTextBasePosition, titlePaint)
                canvas.rotate(-(90 + startAngle + (angleStep / 2)), coordinateX, coordinateY)
            }
            canvas.rotate(-currentSweepAngle + 90f, centerX, centerY)

            // The border rings are drawn after the canvas is rotated back, so they stay still
            // while the sectors turn; the outer stroke is centered on the full radius and the
            // inner one lies 15dp further in.
            canvas.drawCircle(
                centerX,
                centerY,
                (rouletteBounds.right - rouletteBounds.left) / 2,
                borderPaint,
            )

            canvas.drawCircle(
                centerX,
                centerY,
                ((rouletteBounds.right - rouletteBounds.left) / 2) -
                    toPx(PADDING_IN_DP),
                innerBorderPaint,
            )
        }

        private fun drawCenterPointer(canvas: Canvas) {
            canvas.drawCircle(
                centerX,
                centerY,
                toPx(DEFAULT_CENTER_POINTER_RADIUS_IN_DP),
                centerCirclePaint,
            )
        }

        private fun drawTopMarker(canvas: Canvas) {
            val path = Path()
            // The triangle's base lies 10dp above rouletteBounds, inside the padding, and its tip
            // points down into the wheel; the base width and the height are both 20dp.
            val top: Float = rouletteBounds.top - toPx(PADDING_FOR_MARKER_IN_DP)
            val a = PointF((centerX - (toPx(TOP_MARKER_LENGTH_IN_DP) / 2)), top)
            val b = PointF((centerX + (toPx(TOP_MARKER_LENGTH_IN_DP) / 2)), top)
            val c = PointF(centerX, (top + toPx(TOP_MARKER_LENGTH_IN_DP)))

            path.reset()
            path.moveTo(a.x, a.y)
            path.lineTo(b.x, b.y)
            path.lineTo(c.x, c.y)
            path.lineTo(a.x, a.y)
            path.close()

            canvas.drawPath(path, topMarkerPaint)
        }

        private fun drawCompletedOverlay(canvas: Canvas) {
            // Uses the same radius as the inner border ring, so the gray fill covers the sectors
            // inside it.
            canvas.drawCircle(
                centerX,
                centerY,
                (rouletteBounds.right - rouletteBounds.left) / 2 - toPx(PADDING_IN_DP),
                completedOverlayPaint,
            )

            canvas.drawText(
                PARTICIPATED_STRING,
                centerX,
                centerY + toPx(10) / 2, // 시각적으로 조정
                completedTextPaint,
            )
        }

        private fun setArcColor(@ColorInt color: Int) {
            // Applies the 15% alpha mask to the new color; index 1 stays white.
            arcColors[0] = color and OPACITY_15
            invalidate()
        }

        private fun setCenterCircleColor(@ColorInt color: Int) {
            centerCirclePaint.color = color
            invalidate()
        }

        private fun setTopMarkerColor(@ColorInt color: Int) {
            topMarkerPaint.color = color
            invalidate()
        }

        private fun setRouletteBorderLineColor(@ColorInt color: Int) {
            borderPaint.color = color
            invalidate()
        }

        // Keeps sectorCount equal to the list size, which drawRoulette and rotateToResult both
        // rely on.
        private fun setRouletteDataList(list: List<RouletteComponent.RouletteItem>) {
            rouletteDataList = list
            sectorCount = list.size
            invalidate()
        }

        private fun setBodyTextSize(
            paint: Paint,
            body: String
        ) {
            // The length counts every character, newlines included: a 5-character body draws at
            // 16sp and a 6-character one at 11sp.
            paint.textSize =
                if (body.length > 5) {
                    toPx(LONG_REWARD_TEXT_TEXT_SIZE_IN_SP)
                } else {
                    toPx(REWARD_TEXT_TEXT_SIZE_IN_SP)
                }
        }

        private fun animateRotation(
            to: Float,
            duration: Long,
            rotateListener: RotateListener?,
        ) {
            // A second spin request while one is running is dropped, not queued.
            if (rotateAnimator?.isRunning == true) return
            // Starts from the current angle reduced mod 360, so the wheel seems to continue from
            // where it rests, and ends at the absolute target angle.
            ValueAnimator.ofFloat(currentSweepAngle % 360, to).apply {
                this.duration = duration
                addUpdateListener { updateRotationFromAnimator(it) }
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit

                        override fun onAnimationEnd(animation: Animator) {
                            rotateListener?.onRotateEnd()
                        }

                        // Android calls onAnimationEnd after a cancel. Dropping the listeners here
                        // keeps a cancelled spin (for example on detach) from reaching onRotateEnd
                        // and sending the done URL.
                        override fun onAnimationCancel(animation: Animator) {
                            removeAllListeners()
                        }

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    },
                )
                // Kept so onDetachedFromWindow can cancel it.
                rotateAnimator = this
                start()
            }
        }

        // Each frame stores the angle and invalidates, and onDraw applies it.
        private fun updateRotationFromAnimator(animation: ValueAnimator) {
            currentSweepAngle = animation.animatedValue as Float
            invalidate()
        }

        companion object {
            const val PARTICIPATED_STRING = "이벤트 참여 완료"
            const val DEFAULT_CENTER_POINTER_RADIUS_IN_DP = 6
            const val OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP = 20
            const val ROULETTE_BOARD_SIZE_IN_DP = 280

            /**
             * The dp values are converted with toPx where they are used; TEXT_BASE_LINE_PADDING is
             * used as raw pixels.
             */
            const val PADDING_IN_DP = 15
            const val PADDING_FOR_MARKER_IN_DP = 10

            const val TOP_MARKER_LENGTH_IN_DP = 20

            const val REWARD_TYPE_TEXT_SIZE_IN_SP = 14
            const val REWARD_TEXT_TEXT_SIZE_IN_SP = 16
            const val LONG_REWARD_TEXT_TEXT_SIZE_IN_SP = 11
            const val PARTICIPATED_TEXT_SIZE_IN_SP = 16

            const val ROULETTE_MIN_SIZE = 2
            const val ROULETTE_MAX_SIZE = 8
            const val DEFAULT_ROULETTE_SIZE = 6

            const val TEXT_BASE_LINE_PADDING = 15

            /**
             * Alpha masks ANDed with ARGB colors: the top byte limits the opacity while 0xffffff
             * keeps the RGB bits.
             */
            const val OPACITY_15 = 0x26ffffff
            const val OPACITY_30 = 0x4dffffff
            const val OPACITY_60 = 0x99ffffff
        }
    }
