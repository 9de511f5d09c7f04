/*
 * Shows a message with two buttons as soon as it is constructed: the init block inflates the
 * two_button_alert_dialog layout into an AlertDialogView, fills the body and button texts, and
 * wires each button to a handler that reports the choice to the TwoButtonDialogListener and then
 * dismisses the dialog.
 */
package com.dornerio.tbapp.base_course

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import ui.AlertDialogView

class TwoButtonDialog(
    context: Context,
    message: String,
    positiveMessage: String,
    negativeMessage: String,
    twoButtonDialogListener: TwoButtonDialogListener
) {

    /**
     * The listener is called before dismiss, so its callback runs while the dialog is still on
     * screen.
     */
    private fun onPositiveClicked(
            twoButtonDialogListener: TwoButtonDialogListener,
            dialog: AlertDialogView,
            view: View
    ) {
        twoButtonDialogListener.onPositiveClick()
        dialog.dismiss()
    }

    private fun onNegativeClicked(
            twoButtonDialogListener: TwoButtonDialogListener,
            dialog: AlertDialogView,
            view: View
    ) {
        twoButtonDialogListener.onNegativeClick()
        dialog.dismiss()
    }

    /**
     * Every step runs in the constructor, so creating the object is enough to get a visible dialog
     * and no further call is needed.
     */
    init {
        val dialog = AlertDialogView(context, 1, R.layout.two_button_alert_dialog)

        val bodyText = dialog.findViewById<TextView>(R.id.text_view_primary)
        bodyText.text = message

        val positiveButton = dialog.findViewById<Button>(R.id.button_yes)
        positiveButton.text = positiveMessage
        dialog.findViewById<Button>(R.id.button_yes).setOnClickListener {
            onPositiveClicked(twoButtonDialogListener, dialog , it)
        }

        val negativeButton = dialog.findViewById<Button>(R.id.button_no)
        negativeButton.text = negativeMessage

        dialog.findViewById<Button>(R.id.button_no).setOnClickListener {
            onNegativeClicked(twoButtonDialogListener, dialog, it)
        }

        dialog.show()
    }

    interface TwoButtonDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}
