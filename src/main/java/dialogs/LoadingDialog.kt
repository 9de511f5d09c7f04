package dialogs

import android.app.ProgressDialog
import android.content.Context

/** A spinner dialog with an optional title and message, shown while a request runs. */
@Suppress("DEPRECATION")
class LoadingDialog(context: Context) : ProgressDialog(context) {

    init {
        isIndeterminate = true
        setCancelable(false)
    }

    /** Shows the dialog with [message]. */
    fun startLoading(message: String) {
        setMessage(message)
        if (!isShowing) show()
    }

    /** Closes the dialog if it is showing. */
    fun endLoading() {
        if (isShowing) dismiss()
    }
}
