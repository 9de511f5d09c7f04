package com.dornerio.tbapp.base.utils

import android.view.View

/** Click helpers used as a scope: `with(ViewClickUtils) { view.setDebouncedClick { ... } }`. */
object ViewClickUtils {

    /** A click listener that ignores repeated clicks within the default interval. */
    fun View.setDebouncedClick(action: (View) -> Unit) = setDebouncedClickListener(action = action)
}
