/*
 * Measures the soft keyboard height with a transparent, zero-width, full-height popup that resizes
 * for the input method. On each global layout pass, its content view adds the top cutout height to
 * the display height, subtracts the bottom of the visible frame and passes the result to the
 * listener. Callers chain setListener and show. Afterwards, releaseAndDismiss drops the listener
 * and closes the popup.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

class KeyboardHeightPopup(private val activity: Activity) : PopupWindow(activity),
    ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int)
    }

    private val anchorView: View = View(activity).also {
        contentView = it
        it.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    private var listener: KeyboardHeightListener? = null

    init {
        // A color of 0 is fully transparent, so the popup draws nothing.
        setBackgroundDrawable(ColorDrawable(0))

        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    private fun showAtAnchor(view: View) {

        // Skip showing when the activity is already destroyed.
        if (activity.isDestroyed == false) {
            this.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    private fun getDisplayCutoutHeight(): Int {
        var result = 0
        try {
            val decorView = activity.window?.decorView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // rootWindowInsets needs API 23 and displayCutout needs API 28; older devices
                // report 0.
                val windowInsets = decorView?.rootWindowInsets
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    windowInsets?.displayCutout?.let {
                        for (rect in it.boundingRects) {
                            // Only cutouts touching the top edge count; a rect spanning 0 to 80
                            // adds 80.
                            if (rect.top == 0) {
                                result += rect.bottom - rect.top
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Ignored!!
        }
        return result
    }

    fun show(): KeyboardHeightPopup {
        activity.window?.decorView?.let { decorView ->
            decorView.post { showAtAnchor(decorView) }
        }
        return this
    }

    fun setListener(listener: KeyboardHeightListener): KeyboardHeightPopup {
        this.listener = listener
        return this
    }

    fun releaseAndDismiss() {
        listener = null
        dismiss()
    }

    override fun onGlobalLayout() {
        val displaySize = Point()
        activity.windowManager?.defaultDisplay?.getSize(displaySize)
        val rect = Rect()
        anchorView.getWindowVisibleDisplayFrame(rect)

        // The top display cutout height is added to the display height before the visible frame is subtracted.
        val keyboardHeight = displaySize.y + getDisplayCutoutHeight() - rect.bottom
        // Sent on every layout pass, even when unchanged: a 2000 px display, an 80 px cutout and a
        // visible bottom of 1300 give 780.
        listener?.onKeyboardHeightChanged(keyboardHeight)
    }
}
