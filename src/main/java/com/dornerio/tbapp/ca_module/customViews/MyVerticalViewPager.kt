package com.dornerio.tbapp.ca_module.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dornerio.tbapp.ca_module.NewsPlaybackHelper

/**
 * A ViewPager whose pages move up and down: each page is laid over the last and slides vertically,
 * and vertical swipes are handed to the pager as horizontal ones. It does not scroll by touch while
 * a note is read aloud ([NewsPlaybackHelper.isScrollEnabled]).
 */
class MyVerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** Moves to [item]; the pager's own scroll speed is used whatever [velocity] is given. */
    fun setCurrentItem(item: Int, smoothScroll: Boolean, velocity: Int) = setCurrentItem(item, smoothScroll)

    private fun swapXY(event: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width > 0 && height > 0) {
            event.setLocation(event.y / height * width, event.x / width * height)
        }
        return event
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!NewsPlaybackHelper.isScrollEnabled) return false
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!NewsPlaybackHelper.isScrollEnabled) return false
        return super.onTouchEvent(swapXY(ev))
    }

    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1 || position > 1) {
                page.alpha = 0f
            } else {
                page.alpha = 1f
                // undo the horizontal slide and slide vertically instead
                page.translationX = page.width * -position
                page.translationY = position * page.height
            }
        }
    }
}
