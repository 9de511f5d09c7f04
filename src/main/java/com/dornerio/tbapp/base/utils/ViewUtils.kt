/*
 * Rate-limits scroll and click callbacks the same way: each listener keeps its own last-fire time
 * from elapsedRealtime and drops events that arrive inside the interval.
 */
package com.dornerio.tbapp.base.utils

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setOnScrollDirectionListener(
    scrollDown: () -> Unit,
    scrollUp: () -> Unit,
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var lastScrollTime = 0L
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Events within the fixed 600 ms window are dropped, not queued.
            if (SystemClock.elapsedRealtime() - lastScrollTime < 600) return
            // A dy of zero counts as scrolling up.
            if (dy > 0) scrollDown() else scrollUp()
            lastScrollTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Replaces any click listener already set on the view.
 */
fun View.setOnDebouncedClickListener(intervalMil: Long = 600, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < intervalMil) return
            action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
