// Stand-in for the RealtimeBlurView library (com.github.mmin18), which is not served here: a view
// that draws a blurred copy of the window content behind it, tinted with a translucent overlay.
package com.github.mmin18.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

open class RealtimeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val downscale = 4
    private val blurRadius = 3
    private val overlayColor = 0xAAFFFFFF.toInt()
    private var blurred: Bitmap? = null
    private var capturing = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val location = IntArray(2)
    private val rootLocation = IntArray(2)

    private val preDraw = ViewTreeObserver.OnPreDrawListener {
        if (isShown && width > 0 && height > 0) capture()
        true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDraw)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDraw)
        blurred?.recycle()
        blurred = null
        super.onDetachedFromWindow()
    }

    /** Draws the window's content under this view into a small bitmap, then blurs it. */
    private fun capture() {
        val root = rootView ?: return
        val w = (width / downscale).coerceAtLeast(1)
        val h = (height / downscale).coerceAtLeast(1)
        val bitmap = blurred?.takeIf { it.width == w && it.height == h && !it.isRecycled }
            ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { blurred?.recycle(); blurred = it }
        getLocationInWindow(location)
        root.getLocationInWindow(rootLocation)
        val canvas = Canvas(bitmap)
        bitmap.eraseColor(0)
        canvas.scale(1f / downscale, 1f / downscale)
        canvas.translate((rootLocation[0] - location[0]).toFloat(), (rootLocation[1] - location[1]).toFloat())
        capturing = true
        try {
            root.background?.draw(canvas)
            root.draw(canvas)
        } finally {
            capturing = false
        }
        boxBlur(bitmap, blurRadius)
    }

    override fun draw(canvas: Canvas) {
        // While the window is drawn into the capture, this view draws nothing, so it does not blur itself.
        if (capturing) return
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        blurred?.takeIf { !it.isRecycled }?.let {
            canvas.drawBitmap(it, null, Rect(0, 0, width, height), paint)
        }
        canvas.drawColor(overlayColor)
    }

    private fun boxBlur(bitmap: Bitmap, radius: Int) {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        blurPass(pixels, out, w, h, radius, horizontal = true)
        blurPass(out, pixels, w, h, radius, horizontal = false)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    private fun blurPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var red = 0; var green = 0; var blue = 0; var n = 0
                for (k in (i - r).coerceAtLeast(0)..(i + r).coerceAtMost(length - 1)) {
                    val c = if (horizontal) src[line * w + k] else src[k * w + line]
                    a += c ushr 24; red += (c shr 16) and 0xFF; green += (c shr 8) and 0xFF; blue += c and 0xFF; n++
                }
                val index = if (horizontal) line * w + i else i * w + line
                dst[index] = ((a / n) shl 24) or ((red / n) shl 16) or ((green / n) shl 8) or (blue / n)
            }
        }
    }
}
