/*
 * Shows toasts under many entry names, each ending in the String overload of showToast, which
 * alone checks input and builds the toast. Only showLong and the names that call it use the long
 * duration; the rest are short by default. The error, success, warning and info names behave
 * exactly like showMessage.
 */
package com.dornerio.tbapp.base.utils

import android.content.Context
import android.widget.Toast

/** Short and long toasts; the kinds (error, success ...) differ only in name. */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        // A null context or a null, empty or whitespace-only message shows nothing.
        if (context == null || message.isNullOrBlank()) return
        // Built on the application context, or on the given context when that is null.
        Toast.makeText(context.applicationContext ?: context, message, duration).show()
    }

    @JvmStatic
    fun showToast(context: Context?, messageRes: Int) {
        context ?: return
        // The id is resolved before the blank check, so an unknown id throws from getString rather
        // than being skipped.
        showToast(context, context.getString(messageRes))
    }

    @JvmStatic
    @JvmOverloads
    fun show(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) = showToast(context, message, duration)

    @JvmStatic
    fun showShort(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showLong(context: Context?, message: String?) = showToast(context, message, Toast.LENGTH_LONG)

    @JvmStatic
    fun showToastLong(context: Context?, message: String?) = showLong(context, message)

    @JvmStatic
    fun showLongToast(context: Context?, message: String?) = showLong(context, message)

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showError(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showErrorToast(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showSuccess(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showSuccessToast(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showWarningToast(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showInfoToast(context: Context?, message: String?) = showToast(context, message)
}
