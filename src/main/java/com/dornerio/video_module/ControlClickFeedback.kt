package com.dornerio.video_module

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.accessibility.AccessibilityManager

/**
 * The feedback of a tap on a player control (rewind, fast forward): a short vibration of the
 * control and, with a screen reader on, [announcement] read out.
 */
object ControlClickFeedback {

    fun onControlClicked(context: Context, view: View, announcement: String?) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if (!announcement.isNullOrEmpty() && accessibilityManager?.isEnabled == true) {
            view.announceForAccessibility(announcement)
        }
    }
}
