/*
 * Fills a horizontal row with up to imageCount round 28dp image views, one for each URL, each
 * overlapping the one before it, and loads each URL with Glide.
 */
package com.dornerio.tbapp.customviews

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/**
 * A row of round, slightly overlapping student photos, at most [setImageCount] of them.
 */
class StudentsImgsCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A new count applies from the next setImages call; the current row is not rebuilt.
     */
    private var imageCount = 5
    private val sizePx = (28 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
    }

    fun setImageCount(count: Int) {
        imageCount = count
    }

    fun setImages(urls: List<String>?) {
        // Clears the row first, so each call replaces the previous images; a null or empty list
        // leaves the row empty.
        removeAllViews()
        urls.orEmpty().take(imageCount).forEachIndexed { index, url ->
            val image = ImageView(context)
            val params = LayoutParams(sizePx, sizePx)
            // A negative start margin makes each image after the first overlap its left neighbour
            // by a quarter of its width, e.g. 7px of 28px at density 1.
            if (index > 0) params.marginStart = -sizePx / 4
            image.layoutParams = params
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // An oval outline combined with clipToOutline crops each photo to a circle.
            image.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
            image.clipToOutline = true
            addView(image)
            Glide.with(image).load(url).into(image)
        }
    }
}
