/*
 * Replaces the pager's private scroller with one that runs every page scroll for scrollDurationMs
 * instead of the duration the pager asks for; it does this through reflection, once, at
 * construction. If the private fields cannot be reached, runCatching drops the error and the pager
 * keeps its usual timing.
 */
package com.dornerio.tbapp.test.solutions.utils

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * View pager whose page change animates over [scrollDurationMs] instead of the default duration.
 */
class TestCustomDurationViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var scrollDurationMs = 250

    private inner class DurationScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The field is read on each scroll, so a later change to scrollDurationMs applies from
            // the next page change.
            super.startScroll(startX, startY, dx, dy, scrollDurationMs)
        }
    }

    init {
        runCatching {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator").apply { isAccessible = true }
                .get(null) as? Interpolator
            field.set(this, DurationScroller(context, interpolator))
        }
    }
}
