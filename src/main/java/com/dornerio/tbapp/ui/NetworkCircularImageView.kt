/*
 * Shows a centre-cropped image clipped to an oval, which is a circle when the view is square, and
 * loads its picture from a URL with Glide.
 */
package com.dornerio.tbapp.ui

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * Round image view that loads its picture from a URL.
 */
class NetworkCircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // Without this the outline only shapes the shadow; with it, the drawn image is cut to the
        // oval too.
        clipToOutline = true
    }

    fun setImageUrl(url: String?) {
        Glide.with(this).load(url).into(this)
    }
}
