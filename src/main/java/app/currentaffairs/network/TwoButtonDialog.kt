package app.currentaffairs.network

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A message with two buttons; a tap on the first ([firstButton], index 0) or the second
 * ([secondButton], index 1) goes to [onButtonClick].
 */
abstract class TwoButtonDialog(
    context: Context,
    message: String,
    firstButton: String,
    secondButton: String
) : AlertDialog(context) {

    init {
        setMessage(message)
        setButton(DialogInterface.BUTTON_NEGATIVE, firstButton) { _, _ -> onButtonClick(0) }
        setButton(DialogInterface.BUTTON_POSITIVE, secondButton) { _, _ -> onButtonClick(1) }
    }

    abstract fun onButtonClick(index: Int)
}
