package com.dornerio.tbapp.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardUtils {

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Hides the keyboard from whatever view of [activity] has the focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View?, context: Context?) {
        view ?: return
        inputMethodManager(context ?: view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboardFromView(view: View?, context: Context?) = hideKeyboard(view, context)

    /** Focuses [view] and opens the keyboard for it. */
    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        view ?: return
        view.requestFocus()
        inputMethodManager(context ?: view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
