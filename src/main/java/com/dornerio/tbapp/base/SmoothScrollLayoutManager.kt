package com.dornerio.tbapp.base

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A LinearLayoutManager whose smoothScrollToPosition glides slowly and stops with the item at the start. */
open class SmoothScrollLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /** When above 0, a smooth scroll glides over at most this many items: it first jumps to that distance. */
    var maxNbItemsCap: Int = 0

    /** How fast a smooth scroll glides: 1 is the normal pace, 2 twice as fast. */
    private var smoothScrollSpeed: Int = 1

    fun setSmoothScrollSpeed(speed: Int) {
        smoothScrollSpeed = speed.coerceAtLeast(1)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val first = findFirstVisibleItemPosition()
        if (maxNbItemsCap > 0 && first != RecyclerView.NO_POSITION && kotlin.math.abs(position - first) > maxNbItemsCap) {
            scrollToPosition(if (position > first) position - maxNbItemsCap else position + maxNbItemsCap)
        }
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference() = SNAP_TO_START

            override fun getHorizontalSnapPreference() = SNAP_TO_START

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = MILLIS_PER_INCH / smoothScrollSpeed / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val MILLIS_PER_INCH = 100f
    }
}
