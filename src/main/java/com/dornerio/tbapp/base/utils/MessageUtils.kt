/*
 * Each function passes its context and text unchanged to ToastUtils.showToast, so all four behave
 * the same and differ only in name.
 */
package com.dornerio.tbapp.base.utils

import android.content.Context

/** Messages to the user, shown as toasts. */
object MessageUtils {

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = ToastUtils.showToast(context, message)

    @JvmStatic
    fun showToast(context: Context?, message: String?) = ToastUtils.showToast(context, message)

    @JvmStatic
    fun showErrorMessage(context: Context?, message: String?) = ToastUtils.showToast(context, message)

    @JvmStatic
    fun show(context: Context?, message: String?) = ToastUtils.showToast(context, message)
}
