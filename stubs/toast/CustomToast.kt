// Stand-in: the app's shortened name for a Toast wrapper (a ToastCompat-style library) that reports
// a toast the system refuses to show (bad window token on Android 7.1) to a listener instead of crashing.
package toast

import android.content.Context
import android.view.WindowManager
import android.widget.Toast

class CustomToast private constructor(private val toast: Toast) {

    private var failureListener: ((Toast) -> Unit)? = null

    fun setFailureListener(listener: (Toast) -> Unit): CustomToast = apply { failureListener = listener }

    fun show() {
        try {
            toast.show()
        } catch (e: WindowManager.BadTokenException) {
            failureListener?.invoke(toast)
        }
    }

    companion object {
        fun make(context: Context, text: CharSequence, duration: Int): CustomToast =
            CustomToast(Toast.makeText(context, text, duration))
    }
}
