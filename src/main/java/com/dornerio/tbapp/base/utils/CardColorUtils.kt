package com.dornerio.tbapp.base.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View

/**
 * Paints course cards in their class colour: the card background takes the colour, its two
 * decorative circles a darker shade of it.
 */
object CardColorUtils {

    /** [color] ("#RRGGBB") darkened by a fifth, in the same form; null when it is not a colour. */
    fun getDarkerColor(color: String?): String? {
        val parsed = parse(color) ?: return null
        val hsv = FloatArray(3)
        Color.colorToHSV(parsed, hsv)
        hsv[2] *= 0.8f
        return String.format("#%06X", 0xFFFFFF and Color.HSVToColor(hsv))
    }

    /**
     * Sets the layers of [view]'s background: [bgItemId] to [color], [smallCircleId] and
     * [bigCircleId] to [darkerColor]. A missing colour or a background without those layers leaves
     * the card as it is.
     */
    fun applyCardColor(
        context: Context,
        view: View,
        color: String?,
        darkerColor: String?,
        smallCircleId: Int,
        bigCircleId: Int,
        bgItemId: Int
    ) {
        val base = parse(color) ?: return
        val darker = parse(darkerColor) ?: base
        val background = view.background?.mutate() as? LayerDrawable ?: return
        (background.findDrawableByLayerId(bgItemId) as? GradientDrawable)?.setColor(base)
        (background.findDrawableByLayerId(smallCircleId) as? GradientDrawable)?.setColor(darker)
        (background.findDrawableByLayerId(bigCircleId) as? GradientDrawable)?.setColor(darker)
        view.background = background
    }

    private fun parse(color: String?): Int? = try {
        if (color.isNullOrEmpty()) null else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }
}
