package com.dornerio.tbapp.ca_module.customViews

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import zaldazo.BaseLoadingCallback

/**
 * The news screens' loading overlays, each named by its callback's tag ("loader", "loader1"):
 * showing one starts its callback (and, when asked, lays a spinner over the screen); dismissing
 * ends them all.
 */
object LoadingOverlay {

    private val callbacks = mutableListOf<BaseLoadingCallback>()
    private var overlayView: View? = null

    /** Starts [callback]; with [showSpinner] a spinner covers [activity] until [dismiss]. */
    fun show(activity: Activity, callback: BaseLoadingCallback, showSpinner: Boolean) {
        callbacks.removeAll { it.tag == callback.tag }
        callbacks.add(callback)
        callback.startLoading()
        if (showSpinner && overlayView == null && !activity.isFinishing) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val overlay = FrameLayout(activity).apply {
                isClickable = true
                addView(ProgressBar(activity), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            overlayView = overlay
        }
    }

    /** Starts the secondary overlay's [callback], with no spinner. */
    fun showSecondary(activity: Activity, callback: BaseLoadingCallback) = show(activity, callback, false)

    /** Ends every overlay shown and takes the spinner away. */
    fun dismiss() {
        overlayView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlayView = null
        val ended = callbacks.toList()
        callbacks.clear()
        ended.forEach { it.endLoading(true) }
    }
}
