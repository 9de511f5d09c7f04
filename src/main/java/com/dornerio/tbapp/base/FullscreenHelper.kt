package com.dornerio.tbapp.base

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Enters and leaves full screen for a player: hides the system bars and [views], and shows them again. */
class FullscreenHelper(private val activity: Activity, private vararg val views: View) {

    private val insetsController: WindowInsetsControllerCompat
        get() = WindowCompat.getInsetsController(activity.window, activity.window.decorView)

    fun hideChrome() {
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        views.forEach { it.visibility = View.GONE }
    }

    fun showChrome() {
        insetsController.show(WindowInsetsCompat.Type.systemBars())
        views.forEach { it.visibility = View.VISIBLE }
    }
}
