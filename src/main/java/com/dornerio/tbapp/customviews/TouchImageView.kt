/*
 * Scales the image matrix from pinch gestures. Each onScale multiplies the running zoom, clamps
 * it, and applies only the change as a scale around the pinch focus, which accumulates in
 * zoomMatrix.
 */
package com.dornerio.tbapp.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that zooms with a pinch, between 1x and [maxZoom], around the pinch focus.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var maxZoom = 4f
    private var zoom = 1f
    private val zoomMatrix = Matrix()
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Applies only the ratio to the clamped zoom, so the matrix stays within its limits.
            // For example, zoom 3.5 with a scale factor of 1.5 and maxZoom 4 clamps to 4 and
            // scales by about 1.14.
            val next = (zoom * detector.scaleFactor).coerceIn(1f, maxZoom)
            val factor = next / zoom
            zoom = next
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            // Back at 1x the matrix is reset, dropping the translation built up by off-centre
            // pinches so the image returns to its base position.
            if (zoom == 1f) zoomMatrix.reset()
            imageMatrix = zoomMatrix
            return true
        }
    })

    init {
        // The image matrix takes effect only with the MATRIX scale type.
        scaleType = ScaleType.MATRIX
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Consumes every touch so the gesture detector sees the whole pinch.
        return true
    }

    /** Back to the unzoomed image. */
    fun resetZoom() {
        zoom = 1f
        zoomMatrix.reset()
        imageMatrix = zoomMatrix
    }
}
