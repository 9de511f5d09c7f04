/*
 * Wraps a view's click listener so the action runs at most once per interval.
 */
package com.dornerio.tbapp.base.utils

import android.os.SystemClock
import android.view.View

/*
This is for making sure click doesnt  happen in 5 sec
 */
fun View.setOnThrottledClickListener(intervalMil: Long = 5000, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < intervalMil) return
            action()
            // Set after action() returns, so a slow action lengthens the blocked window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
