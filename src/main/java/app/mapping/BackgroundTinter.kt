package app.mapping

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Recolours a view's background drawable with a colour resource, keeping its shape. */
object BackgroundTinter {

    /** A null background (a view without one) is left alone. */
    @JvmStatic
    fun tintBackground(context: Context, background: Drawable?, @ColorRes colorRes: Int) {
        background ?: return
        DrawableCompat.setTint(background.mutate(), ContextCompat.getColor(context, colorRes))
    }

    /**
     * Tints [view]'s background with the colour [red], [green], [blue] (0 to 255) at
     * [alphaPercent] percent opacity; a view without a background gets that colour as one.
     */
    @JvmStatic
    fun applyTint(context: Context?, view: View, red: Int, green: Int, blue: Int, alphaPercent: Int) {
        val color = Color.argb(alphaPercent * 255 / 100, red, green, blue)
        val background = view.background
        if (background == null) view.setBackgroundColor(color)
        else DrawableCompat.setTint(background.mutate(), color)
    }
}
