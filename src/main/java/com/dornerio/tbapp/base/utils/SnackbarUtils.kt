package com.dornerio.tbapp.base.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** Snackbars that show a custom layout in place of the default text. */
object SnackbarUtils {

    /** Shows [content] in a short snackbar anchored to [view]; the default text and background are hidden. */
    @SuppressLint("RestrictedApi")
    fun show(view: View, content: View) {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
        val layout = snackbar.view as ViewGroup
        layout.setBackgroundColor(Color.TRANSPARENT)
        layout.setPadding(0, 0, 0, 0)
        (content.parent as? ViewGroup)?.removeView(content)
        layout.addView(content, 0)
        snackbar.show()
    }
}
