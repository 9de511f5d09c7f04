package app.ui.util

import android.app.Activity
import android.app.Service
import android.content.Context
import android.text.TextUtils
import com.dornerio.tbapp.resource_module.R

class AppUtils {

    companion object {

        /**
         * Splits on single spaces only, so runs of spaces give empty pieces; each piece goes
         * through replaceFirstChar (its first character in title case) before rejoining with one space.
         */
        fun String.normalizeSpaces(): String {
            return split(" ").joinToString(" ") {
                it.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase() else c.toString() }
            }
        }

        fun showError(context: Context, message: String?) {
            // Returns early for a Service context.
            if (context is Service) {
                return
            }

            // A null or empty message falls back to the generic server error string.
            val error = if (!TextUtils.isEmpty(message)) {
                message
            } else {
                context.getString(R.string.server_error_occurred)
            }

            // Non-Activity contexts return here.
            val activity = context as? Activity ?: return
        }
    }
}
