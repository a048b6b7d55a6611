/*
 * Draws a scratch-off layer that the user wipes away by touch, and reports how much of it has been
 * cleared. Each size change scales the overlay image into an offscreen bitmap. Touch moves build a
 * smoothed path, which is stamped into that bitmap with a CLEAR stroke. A touch-down starts a 100
 * ms poll on the io scheduler. The poll copies the bitmap under the view's lock and pushes the
 * cleared share to revealedPercent(). onSizeChanged must run before any touch or reveal, because
 * both use the bitmap and canvas it creates.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.scratch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.zenvitec.booster.R

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

@SuppressLint("ClickableViewAccessibility")
class ScratchOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0

) : View(context, attributeSet, defStyleAttr) {

    /**
     * onTouchEvent checks this first. While it is false, every touch returns false, so nothing is
     * scratched or consumed.
     */
    var scratchable: Boolean = false

    private val strokePaint: Paint
    private val cursorPath: Path = Path()
    /**
     * Holds the latest cleared ratio, starting at 0f. A new subscriber gets the current value at
     * once.
     */
    private val revealedPercentSubject: BehaviorSubject<Float> = BehaviorSubject.createDefault(0f)
    /**
     * Kept so that onSizeChanged can rescale the source image to each new size.
     */
    private var overlayBitmap : Bitmap? = null
    private lateinit var bitmapPaint: Paint
    private lateinit var overlayDrawable: BitmapDrawable
    /**
     * startTracking assigns this on every ACTION_DOWN. ACTION_CANCEL and stopTracking dispose it
     * without checking that it is initialized; reveal checks first.
     */
    private lateinit var revealDisposable: Disposable
    private lateinit var scratchPath : Path
    private lateinit var scratchBitmap : Bitmap
    private lateinit var scratchCanvas : Canvas

    /**
     * The last accepted touch point. It anchors the next curve segment and the restart point after
     * each flush.
     */
    private var lastX: Float = 0.0f
    private var lastY: Float = 0.0f


    init {
        strokePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = 0xFFFF0000.toInt()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.BEVEL
            strokeCap = Paint.Cap.ROUND
            // With CLEAR, the red colour never shows: every pixel under the stroke becomes fully
            // transparent in the target.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            strokeWidth = STROKE_WIDTH
        }

        scratchPath = Path()
        bitmapPaint = Paint(Paint.DITHER_FLAG)

        // If decodeResource returns null for this resource, the drawable is loaded instead and
        // rendered through toBitmap.
        overlayBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.bst_scratch_overlay)
        if (overlayBitmap == null) {
            overlayBitmap = ContextCompat.getDrawable(context, R.drawable.bst_scratch_overlay)!!.toBitmap()
        }
        overlayDrawable = BitmapDrawable(resources, overlayBitmap)
        overlayDrawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /**
     * updateRevealedPercent runs off the main thread, which is why it and the methods that touch
     * the bitmap synchronize on the view.
     */
    private fun startTracking() {
        revealDisposable =
            Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ updateRevealedPercent(this, it) }, { handleTrackingError(it) })
    }

    /**
     * Commits the pending path into scratchBitmap, then restarts it at the last point so the next
     * segment joins the stroke without a gap. Synchronized so that a sampling copy never sees a
     * half-drawn stroke.
     */
    @Synchronized
    private fun flushPath() {
        scratchPath.lineTo(lastX, lastY)
        scratchCanvas.drawPath(scratchPath, strokePaint)
        cursorPath.reset()
        scratchPath.reset()
        scratchPath.moveTo(lastX, lastY)
    }

    private fun stopTracking() {
        flushPath()
        revealDisposable.dispose()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws the bitmap with its holes, then the pending path with the same CLEAR paint.
        canvas.drawBitmap(scratchBitmap, 0f, 0f, bitmapPaint)
        canvas.drawPath(scratchPath, strokePaint)
    }

    @Synchronized
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every resize replaces the bitmap, which discards earlier scratches and redraws the
        // overlay in full. A zero width or height makes createBitmap throw.
        scratchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        scratchCanvas =  Canvas(scratchBitmap)

        // Re-create the overlay drawable
        val rect = Rect(0, 0, width, height)
        // Scaled to exactly the view size with filtering off, so the image may be stretched
        // unevenly. For example, a 200x100 image becomes 400x300.
        val overlay =
            overlayBitmap?.let { Bitmap.createScaledBitmap(it, width, height, false) }
        overlayDrawable = BitmapDrawable(resources, overlay)
        overlayDrawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // Initiate overlay drawable bounds
        overlayDrawable.bounds = rect

        // Draw the overlay on the offscreen canvas
        overlayDrawable.draw(scratchCanvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!scratchable) return false
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startScratch(x, y)

                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                scratchTo(x, y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                stopTracking()
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel only stops polling. Nothing is flushed and no redraw is requested.
                revealDisposable.dispose()
            }
            else -> return false
        }
        return true
    }

    /**
     * Clears the whole overlay and stops sampling, if a touch started it.
     */
    @Synchronized
    fun reveal() {
        val centerX = this.left + this.width / 2
        val centerY = this.top + this.height / 2
        this.left = (centerX - this.width / 2)
        this.top = (centerY - this.height / 2)
        this.right = (this.left + this.width)
        this.bottom = (this.top + this.height)

        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Clearing every pixel makes every byte of scratchBitmap zero, which a sample reports as
        // 1f.
        scratchCanvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), paint)
        invalidate()
        if (::revealDisposable.isInitialized) revealDisposable.dispose()
    }

    /**
     * Values are ratios from 0f to 1f, not percentages. They are emitted on the polling thread.
     */
    fun revealedPercent(): Observable<Float> {
        return revealedPercentSubject
    }

    private fun scratchTo(x: Float, y: Float) {
        // The path only grows once the touch has moved at least 4 px on either axis. From (10,10),
        // a move to (12,13) adds nothing, but a move to (15,10) adds a segment.
        val dx = Math.abs(x - lastX)
        val dy = Math.abs(y - lastY)
        if (dx >= 4 || dy >= 4) {
            // The curve ends midway between the old and new points, for example (15,20) for a move
            // from (10,10) to (20,30). flushPath's lineTo then extends it to (20,30).
            scratchPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
            flushPath()
        }
        cursorPath.reset()
        cursorPath.addCircle(lastX, lastY, 30f, Path.Direction.CW)
    }

    /**
     * Every ACTION_DOWN starts a new stroke at the touch point and subscribes a new interval
     * through startTracking.
     */
    private fun startScratch(x: Float, y: Float) {
        scratchPath.reset()
        scratchPath.moveTo(x, y)
        lastX = x
        lastY = y
        startTracking()
    }

    companion object {
        const val STROKE_WIDTH : Float = 72.0f

        /**
         * Returns the drawable's own bitmap when it has one. Otherwise it renders the drawable at
         * its intrinsic size, or into a 1x1 bitmap when either dimension is 0 or less, as with a
         * plain colour drawable.
         */
        private fun Drawable.toBitmap(): Bitmap {
            if (this is BitmapDrawable) {
                if (bitmap != null) {
                    return bitmap
                }
            }

            val bitmap: Bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
            } else {
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            }

            val canvas = Canvas(bitmap)
            this.setBounds(0, 0, canvas.width, canvas.height)
            this.draw(canvas)
            return bitmap
        }

        private fun updateRevealedPercent(view: ScratchOverlayView, tick: Long) {
            // Copied under the view's lock, so strokes, reveal and a bitmap swap on resize wait
            // for it; the bitmap's own size is used, not the view's.
            val bmp = synchronized(view) {
                val fullBitmap = view.scratchBitmap
                val fullWidth = fullBitmap.width
                val fullHeight = fullBitmap.height
                Bitmap.createBitmap(fullBitmap, 0, 0, fullWidth, fullHeight)
            }
            // The buffer size uses rowBytes, which includes any row padding, so the pixel copy
            // fits exactly. For example, a 100x50 ARGB_8888 bitmap with 400 rowBytes gives 20,000
            // bytes.
            val buffer = ByteBuffer.allocate(bmp.height * bmp.rowBytes)
            bmp.copyPixelsToBuffer(buffer)
            val bytes = buffer.array()

            // A cleared pixel contributes four zero bytes. The emitted value is the count of zero
            // bytes divided by all bytes, so 5,000 zero bytes out of 20,000 gives 0.25f.
            var zeroBytes = 0
            for (byte in bytes) {
                if (byte.toInt() == 0) zeroBytes++
            }
            view.revealedPercentSubject.onNext(zeroBytes.toFloat() / bytes.size)
        }

        private fun handleTrackingError(e: Throwable) {
            // Errors while sampling the revealed area are ignored.
        }
    }
}
