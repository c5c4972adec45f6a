/*
 * Shows an image to crop under a darkened overlay, with a frame kept in the drawable's intrinsic
 * pixels and mapped through imageMatrix for drawing and touch. setImageBitmap, setCropMode and
 * setTargetSize rebuild the frame from initialFrame, with animation only for a new bitmap. For a
 * crop, frameFraction turns the frame into fractions of the shown image. sourceRect scales those
 * fractions onto a source decoded at another size, and scaleToOutput sizes the cut piece by the
 * output and max settings. A touch down cancels any running frame animation before moving or
 * resizing the frame.
 */
package com.DravaVio.cropView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Shows the image to crop with a movable frame on top. The frame is kept in the shown image's own
 * pixels: dragging inside moves it, dragging a corner resizes it (keeping the ratio of the crop
 * mode or target size). CropImageTask cuts the frame out of the full source, and save() writes the
 * result.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * FREE leaves the ratio open unless a target size is set, while CIRCLE_SQUARE forces 1:1 and a
     * square cut.
     */
    private var cropMode = CropMode.FREE
    private var targetWidth = 0
    private var targetHeight = 0
    /**
     * Zero means unset: scaleToOutput then keeps the crop's size or derives this side from the
     * other one.
     */
    private var outputWidth = 0
    private var outputHeight = 0
    /**
     * These are used only when both are positive and neither output side is set.
     */
    private var maxOutputWidth = 0
    private var maxOutputHeight = 0
    internal var compressQuality = 100

    private var animationDuration = 100L
    private var animationEnabled = true
    private var frameInterpolator: Interpolator? = null
    /**
     * Kept so that resetFrame and a touch down can cancel a frame animation that is still running.
     */
    private var frameAnimator: ValueAnimator? = null

    /** The frame in the shown image's pixels; empty until an image is shown. */
    private val frame = RectF()
    private val density = resources.displayMetrics.density

    /**
     * Alpha 160 dims the image outside the frame.
     */
    private val overlayPaint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /**
     * Holds NONE, MOVE, or the index 0 to 3 of the dragged corner, in the same order as corners()
     * and resizeFrame.
     */
    private var touchCorner = NONE
    /**
     * The last touch point in image pixels, used for the delta of a move.
     */
    private var lastX = 0f
    private var lastY = 0f

    init {
        // FIT_CENTER keeps the whole image inside the view, so every part of it can be framed.
        scaleType = ScaleType.FIT_CENTER
    }

    fun setAnimationDuration(duration: Int) {
        animationDuration = duration.toLong()
    }

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    fun setInterpolator(interpolator: Interpolator) {
        frameInterpolator = interpolator
    }

    fun setCompressQuality(quality: Int) {
        compressQuality = quality
    }

    fun setCropMode(mode: CropMode) {
        cropMode = mode
        // A new mode resets the frame at once, without animation, because its ratio may change.
        resetFrame(false)
    }

    /** Caps the output image: a larger crop is scaled down to fit inside maxWidth x maxHeight. */
    fun setMaxSize(maxWidth: Int, maxHeight: Int) {
        maxOutputWidth = maxWidth
        maxOutputHeight = maxHeight
    }

    /** The frame keeps the ratio width:height (outside CIRCLE_SQUARE, which is always 1:1). */
    fun setTargetSize(width: Int, height: Int) {
        targetWidth = width
        targetHeight = height
        resetFrame(false)
    }

    fun setOutputWidth(width: Int) {
        outputWidth = width
    }

    fun setOutputHeight(height: Int) {
        outputHeight = height
    }

    fun save(bitmap: Bitmap?): SaveRequest = SaveRequest(this, bitmap)

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // Each new bitmap starts with the initial frame, animated when animation is enabled.
        resetFrame(animationEnabled)
    }

    /** The frame as fractions of the shown image, or null while no image is shown. */
    internal fun frameFraction(): RectF? {
        val width = imageWidth()
        val height = imageHeight()
        if (width <= 0 || height <= 0 || frame.isEmpty) return null
        // Fractions make the frame independent of downsampling: CropImageLoader shows the image at
        // up to 2048 px, while CropImageTask cuts from a decode of up to 3072 px.
        return RectF(frame.left / width, frame.top / height, frame.right / width, frame.bottom / height)
    }

    /** The frame in a source of width x height pixels; without a shown image, the initial frame. */
    internal fun sourceRect(fraction: RectF?, width: Int, height: Int): Rect {
        val area = if (fraction == null) initialFrame(width.toFloat(), height.toFloat())
        else RectF(fraction.left * width, fraction.top * height, fraction.right * width, fraction.bottom * height)
        // Left and top are clamped to the last pixel, and right and bottom are clamped to at least
        // 1. Together with the two checks below, this keeps a rectangle of at least 1 x 1 inside
        // the source. Example: fractions (0.1, 0, 0.9, 1) on a 2000 x 1600 source give (200, 0,
        // 1800, 1600).
        val rect = Rect(
            area.left.roundToInt().coerceIn(0, width - 1),
            area.top.roundToInt().coerceIn(0, height - 1),
            area.right.roundToInt().coerceIn(1, width),
            area.bottom.roundToInt().coerceIn(1, height)
        )
        if (rect.width() < 1) rect.right = rect.left + 1
        if (rect.height() < 1) rect.bottom = rect.top + 1
        // The square keeps the rect's left and top, so a 1600 x 1500 rect becomes 1500 x 1500.
        if (cropMode == CropMode.CIRCLE_SQUARE) {
            val side = minOf(rect.width(), rect.height())
            rect.right = rect.left + side
            rect.bottom = rect.top + side
        }
        return rect
    }

    /**
     * Output size: both output sides set give exactly that size; one side set scales to it keeping
     * the ratio; otherwise the crop keeps its size unless it exceeds the max size.
     */
    internal fun scaleToOutput(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val (newWidth, newHeight) = when {
            outputWidth > 0 && outputHeight > 0 -> outputWidth to outputHeight
            // Long arithmetic keeps height times outputWidth from overflowing Int. Example: a 1000
            // x 600 crop with outputWidth 500 becomes 500 x 300.
            outputWidth > 0 -> outputWidth to (height.toLong() * outputWidth / width).toInt()
            outputHeight > 0 -> (width.toLong() * outputHeight / height).toInt() to outputHeight
            // Example: a 4000 x 3000 crop with max 1000 x 1000 gets scale min(0.25, 0.333) = 0.25
            // and becomes 1000 x 750.
            maxOutputWidth > 0 && maxOutputHeight > 0 && (width > maxOutputWidth || height > maxOutputHeight) -> {
                val scale = minOf(maxOutputWidth.toFloat() / width, maxOutputHeight.toFloat() / height)
                (width * scale).toInt() to (height * scale).toInt()
            }
            else -> width to height
        }
        // An unchanged size returns the same bitmap, and maxOf(..., 1) keeps a tiny derived side
        // from reaching zero, which createScaledBitmap rejects.
        if (newWidth == width && newHeight == height) return bitmap
        return Bitmap.createScaledBitmap(bitmap, maxOf(newWidth, 1), maxOf(newHeight, 1), true)
    }

    private fun imageWidth(): Int = drawable?.intrinsicWidth ?: 0

    private fun imageHeight(): Int = drawable?.intrinsicHeight ?: 0

    /**
     * Null means a free ratio, and CIRCLE_SQUARE takes precedence over a target size.
     */
    private fun frameRatio(): Float? = when {
        cropMode == CropMode.CIRCLE_SQUARE -> 1f
        targetWidth > 0 && targetHeight > 0 -> targetWidth.toFloat() / targetHeight
        else -> null
    }

    /** The largest frame of the mode's ratio, centred; the whole image when the ratio is free. */
    private fun initialFrame(width: Float, height: Float): RectF {
        // Full width is tried first, with full height as the fallback when that frame is too tall.
        // Example: a 1000 x 800 image at ratio 1 gives 1000 x 1000, which is too tall, so the
        // frame becomes 800 x 800 at (100, 0, 900, 800).
        val ratio = frameRatio() ?: return RectF(0f, 0f, width, height)
        var frameWidth = width
        var frameHeight = width / ratio
        if (frameHeight > height) {
            frameHeight = height
            frameWidth = height * ratio
        }
        val left = (width - frameWidth) / 2
        val top = (height - frameHeight) / 2
        return RectF(left, top, left + frameWidth, top + frameHeight)
    }

    private fun resetFrame(animate: Boolean) {
        frameAnimator?.cancel()
        val width = imageWidth().toFloat()
        val height = imageHeight().toFloat()
        // Without a drawable the frame is emptied, which turns off the overlay, touch handling and
        // frameFraction.
        if (width <= 0 || height <= 0) {
            frame.setEmpty()
            invalidate()
            return
        }
        val target = initialFrame(width, height)
        if (!animate || animationDuration <= 0) {
            frame.set(target)
            invalidate()
            return
        }
        // The frame grows in from the whole image to its initial place.
        val start = RectF(0f, 0f, width, height)
        // Each step moves all four edges linearly by the animated fraction f.
        frameAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            frameInterpolator?.let { interpolator = it }
            addUpdateListener {
                val f = it.animatedValue as Float
                frame.set(
                    start.left + (target.left - start.left) * f,
                    start.top + (target.top - start.top) * f,
                    start.right + (target.right - start.right) * f,
                    start.bottom + (target.bottom - start.bottom) * f
                )
                invalidate()
            }
            start()
        }
    }

    /** The frame in this view's coordinates. */
    private fun frameOnView(): RectF {
        val rect = RectF(frame)
        // imageMatrix maps drawable pixels into the content area, so the padding is added
        // afterwards.
        imageMatrix.mapRect(rect)
        rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        return rect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable == null || frame.isEmpty) return
        val rect = frameOnView()
        val w = width.toFloat()
        val h = height.toFloat()
        // Four strips dim everything outside the frame without overlapping: full width above and
        // below, and left and right only between the frame's top and bottom.
        canvas.drawRect(0f, 0f, w, rect.top, overlayPaint)
        canvas.drawRect(0f, rect.bottom, w, h, overlayPaint)
        canvas.drawRect(0f, rect.top, rect.left, rect.bottom, overlayPaint)
        canvas.drawRect(rect.right, rect.top, w, rect.bottom, overlayPaint)
        // The frame is 1:1 in this mode, so half its width is the radius of the circle inside it.
        if (cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, framePaint)
        }
        canvas.drawRect(rect, framePaint)
        val handle = 5 * density
        for ((x, y) in corners(rect)) canvas.drawCircle(x, y, handle, handlePaint)
    }

    /**
     * The order top-left, top-right, bottom-left, bottom-right gives the corner indices that
     * resizeFrame expects.
     */
    private fun corners(rect: RectF) = listOf(
        rect.left to rect.top, rect.right to rect.top, rect.left to rect.bottom, rect.right to rect.bottom
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || drawable == null || frame.isEmpty) return false
        val inverse = Matrix()
        if (!imageMatrix.invert(inverse)) return false
        // The touch is taken into drawable pixels by removing the padding and then applying the
        // inverse image matrix, which is frameOnView in reverse.
        val point = floatArrayOf(event.x - paddingLeft, event.y - paddingTop)
        inverse.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                frameAnimator?.cancel()
                val onView = frameOnView()
                val reach = 24 * density
                // Corners are hit within 24 dp on screen and are checked before the inside, so a
                // touch near a corner resizes the frame. indexOfFirst gives -1, which equals NONE,
                // when no corner is near.
                touchCorner = corners(onView).indexOfFirst { (x, y) -> abs(event.x - x) <= reach && abs(event.y - y) <= reach }
                if (touchCorner == NONE && onView.contains(event.x, event.y)) touchCorner = MOVE
                // A down outside the frame returns false, so the view receives no further events
                // of that gesture.
                if (touchCorner == NONE) return false
                // This stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchCorner == MOVE) moveFrame(point[0] - lastX, point[1] - lastY)
                else if (touchCorner != NONE) resizeFrame(touchCorner, point[0], point[1])
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchCorner = NONE
        }
        // These are updated for every handled event, including the down, so the first move is
        // measured from the down point.
        lastX = point[0]
        lastY = point[1]
        return true
    }

    private fun moveFrame(dx: Float, dy: Float) {
        frame.offset(dx, dy)
        val width = imageWidth().toFloat()
        val height = imageHeight().toFloat()
        // Each edge past the image is pushed back by offsetting, so the frame keeps its size while
        // it slides along the border.
        if (frame.left < 0) frame.offset(-frame.left, 0f)
        if (frame.top < 0) frame.offset(0f, -frame.top)
        if (frame.right > width) frame.offset(width - frame.right, 0f)
        if (frame.bottom > height) frame.offset(0f, height - frame.bottom)
    }

    /** Moves one corner (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right); the opposite stays. */
    private fun resizeFrame(corner: Int, x: Float, y: Float) {
        val left = corner == 0 || corner == 2
        val top = corner == 0 || corner == 1
        val anchorX = if (left) frame.right else frame.left
        val anchorY = if (top) frame.bottom else frame.top
        // Clamping the finger to the image keeps the dragged corner on the image.
        val px = x.coerceIn(0f, imageWidth().toFloat())
        val py = y.coerceIn(0f, imageHeight().toFloat())
        var newWidth = if (left) anchorX - px else px - anchorX
        var newHeight = if (top) anchorY - py else py - anchorY
        // The ratio is met by shrinking whichever side is too long. Example: ratio 1.5 with 300 x
        // 150 gives 300 / 1.5 = 200 > 150, so the width becomes 225.
        frameRatio()?.let { ratio ->
            if (newWidth / ratio > newHeight) newWidth = newHeight * ratio else newHeight = newWidth / ratio
        }
        // The frame never gets smaller than a finger-sized square on screen.
        val scale = FloatArray(9).also { imageMatrix.getValues(it) }[Matrix.MSCALE_X]
        // 48 dp is turned into image pixels by the horizontal scale of imageMatrix. A drag below
        // this size, or past the anchor (which gives a negative side), is ignored, and the frame
        // stays as it was.
        val minSide = 48 * density / (if (scale > 0) scale else 1f)
        if (newWidth < minSide || newHeight < minSide) return
        frame.set(
            if (left) anchorX - newWidth else anchorX,
            if (top) anchorY - newHeight else anchorY,
            if (left) anchorX else anchorX + newWidth,
            if (top) anchorY else anchorY + newHeight
        )
    }

    private companion object {
        /**
         * NONE is -1 to equal indexOfFirst's no-match result, and MOVE is 4, just past the corner
         * indices 0 to 3.
         */
        const val NONE = -1
        const val MOVE = 4
    }
}
