/*
 * Makes a view run its click action at most once per time window, so a burst of taps acts once.
 * Every click extension here passes its interval and action on to setDebouncedClickListener. That
 * function installs a listener that keeps the time of the last accepted click. Setting one of
 * these replaces the view's earlier click listener, and each new listener starts with a fresh
 * timer.
 */
package com.dornerio.tbapp.base.utils

import android.os.SystemClock
import android.view.View

/**
 * Default gap in milliseconds between two accepted clicks.
 */
private const val DEFAULT_CLICK_INTERVAL = 600L

/** Sets a click listener that ignores clicks coming within [intervalMs] of the last one it ran. */
fun View.setDebouncedClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each call gets its own timestamp, so views never share a window. Starting at 0 lets the
        // first click through once the device has been up longer than the interval.
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            // elapsedRealtime is monotonic and keeps counting in sleep, so changing the wall clock
            // cannot block or release clicks.
            val now = SystemClock.elapsedRealtime()
            // With the default 600, clicks at 1000 and 1400 ms run once, since 400 < 600. A click
            // at 1700 runs, since 700 have passed since 1000. Rejected clicks do not move the
            // timestamp.
            if (now - lastClickTime < intervalMs) return
            // Set before the action runs, so the window counts from the accepted click even if the
            // action throws.
            lastClickTime = now
            action(v)
        }
    })
}

/**
 * This and all the click extensions below behave exactly like setDebouncedClickListener and differ
 * only in name.
 */
fun View.setOnClickWithDelay(intervalMs: Long = DEFAULT_CLICK_INTERVAL, onClickAction: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, onClickAction)

fun View.singleClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.setDebouncedClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.setOnSafeClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.setSafeClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.setClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.debounceClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.onClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.onclick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.click(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.safeClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

/** Shows this view, if there is one, with a short fade-in. */
fun View?.fadeInIfNotNull() = AnimationUtils2.fadeInIfNotNull(this)

fun View.setOnSafeClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.setThrottledOnClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.onThrottleClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.setDebouncedOnClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.setSingleClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.throttleClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)

fun View.clicks(intervalMs: Long = DEFAULT_CLICK_INTERVAL, action: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, action)
