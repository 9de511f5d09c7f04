/*
 * Lays out one story group as a 64 dp square icon above a centred title, built once in init; the
 * icon and title views are public for the code that binds each group.
 */
package com.dornerio.tbapp.base.utils.customView

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.appsamurai.peltedor.styling.StoryGroupView

/**
 * The app's look for one story group of the stories strip: the group's round icon with its title
 * below it.
 */
class PeltedorCustomView(context: Context) : StoryGroupView(context) {

    /**
     * Declared before init so it exists when init adds it; CENTER_CROP fills the square, cropping
     * other shapes.
     */
    val iconView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    val titleView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        maxLines = 2
    }

    init {
        val size = (64 * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(iconView, LinearLayout.LayoutParams(size, size))
            addView(titleView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        })
    }
}
