package toasts

import android.content.Context
import android.widget.Toast

/** Shows a short message to the user as a toast. */
object CustomToast {
    fun show(context: Context, message: String) {
        toast.CustomToast.make(context, message, Toast.LENGTH_SHORT).show()
    }
}
