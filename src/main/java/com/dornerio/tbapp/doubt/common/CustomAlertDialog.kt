package com.dornerio.tbapp.doubt.common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The confirmation dialog of the doubt editors ("Exit doubt?"): a heading, a message, a confirm
 * button (heading2) that calls [Listener.onExitConfirmed], and a cancel button (heading3) that
 * only closes the dialog.
 */
class CustomAlertDialog(
    context: Context,
    extras: CustomAlertDialogExtras,
    private val listener: Listener
) : AlertDialog(context) {

    /** Told when the user confirms leaving. */
    interface Listener {
        fun onExitConfirmed()
    }

    /** The texts of the dialog: heading, message, confirm and cancel labels. */
    data class CustomAlertDialogExtras(
        val heading: String,
        val message: String,
        val heading2: String,
        val heading3: String
    )

    init {
        setTitle(extras.heading)
        setMessage(extras.message)
        setButton(DialogInterface.BUTTON_POSITIVE, extras.heading2) { dialog, _ ->
            dialog.dismiss()
            listener.onExitConfirmed()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, extras.heading3) { dialog, _ -> dialog.dismiss() }
    }
}
