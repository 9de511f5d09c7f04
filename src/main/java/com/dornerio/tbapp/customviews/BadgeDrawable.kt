package com.dornerio.tbapp.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * The count badge drawn over a menu icon (a layer of the icon's LayerDrawable): a filled circle in
 * [badgeColor] at the top right with the count in white. Nothing is drawn while the count is 0.
 */
class BadgeDrawable(context: Context, badgeColor: Int) : Drawable() {

    private val density = context.resources.displayMetrics.density
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = badgeColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
        textSize = TEXT_SIZE_SP * context.resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val textBounds = Rect()
    private var countText = ""
    private var willDraw = false

    /** Shows [count]; counts over 99 show as "99+". */
    fun setCount(count: Int) {
        countText = if (count > MAX_COUNT) "$MAX_COUNT+" else count.toString()
        willDraw = count > 0
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (!willDraw) return
        val bounds = bounds
        val width = (bounds.right - bounds.left).toFloat()
        val height = (bounds.bottom - bounds.top).toFloat()
        // The badge sits in the top right quarter of the icon.
        val radius = (maxOf(width, height) / 2 / 2).coerceAtLeast(MIN_RADIUS_DP * density)
        val centerX = width - radius + PADDING_DP * density
        val centerY = radius - PADDING_DP * density
        canvas.drawCircle(centerX, centerY, radius, badgePaint)
        textPaint.getTextBounds(countText, 0, countText.length, textBounds)
        val textY = centerY + (textBounds.bottom - textBounds.top) / 2f
        canvas.drawText(countText, centerX, textY, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        badgePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        badgePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val MAX_COUNT = 99
        const val TEXT_SIZE_SP = 9f
        const val MIN_RADIUS_DP = 6f
        const val PADDING_DP = 1f
    }
}
