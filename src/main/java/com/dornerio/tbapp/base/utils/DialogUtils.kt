package com.dornerio.tbapp.base.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Small message dialogs. */
object DialogUtils {

    /** Shows [message] under [title] with one OK button that closes the dialog. */
    fun showMessage(context: Context?, title: String, message: String) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
