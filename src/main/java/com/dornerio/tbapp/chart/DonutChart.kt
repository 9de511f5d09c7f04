/*
 * Draws a ring whose segments fill the circle clockwise from the top, in the order addSegment
 * received them; every add or clear redraws it.
 */
package com.dornerio.tbapp.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring chart: each segment takes a share of the circle in proportion to its value, in the order added. */
class DonutChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    class Segment(val color: Int, val value: Int)

    private val segments = mutableListOf<Segment>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()

    fun addSegment(segment: Segment) {
        segments.add(segment)
        invalidate()
    }

    fun clear() {
        segments.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Negative values count as 0, both in the total and in each sweep; if no value is
        // positive, nothing is drawn.
        val total = segments.sumOf { it.value.coerceAtLeast(0) }
        if (total == 0) return
        // The ring fits the smaller padded side and is centred along the other. For example, a
        // 200x120 content area gives a 120px ring with a 15px stroke.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0f) return
        val stroke = size / 8f
        paint.strokeWidth = stroke
        // Half the stroke is inset on each side because a stroked arc is centred on its bounds;
        // this keeps the outer edge inside the square.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + stroke / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + stroke / 2f
        bounds.set(left, top, left + size - stroke, top + size - stroke)
        // -90 degrees is the top of the circle, and each sweep begins where the previous one
        // ended. For example, values 1 and 3 give sweeps of 90 and 270 degrees.
        var start = -90f
        for (segment in segments) {
            val sweep = 360f * segment.value.coerceAtLeast(0) / total
            paint.color = segment.color
            canvas.drawArc(bounds, start, sweep, false, paint)
            start += sweep
        }
    }
}
