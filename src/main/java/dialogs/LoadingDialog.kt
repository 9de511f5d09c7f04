package dialogs

import android.app.ProgressDialog
import android.content.Context
import com.dornerio.tbapp.models.misc.LoadingInterface

/** A spinner dialog with an optional title and message, shown while a request runs. */
@Suppress("DEPRECATION")
class LoadingDialog(context: Context) : ProgressDialog(context), LoadingInterface {

    init {
        isIndeterminate = true
        setCancelable(false)
    }

    /** Shows the dialog with [message]. */
    override fun startLoading(message: String) {
        setMessage(message)
        if (!isShowing) show()
    }

    override fun show() {
        super<ProgressDialog>.show()
    }

    /** Closes the dialog if it is showing. */
    override fun endLoading() {
        if (isShowing) dismiss()
    }
}
