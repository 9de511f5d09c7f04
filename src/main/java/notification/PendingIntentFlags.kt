/*
 * Adds FLAG_IMMUTABLE to the given flags on API 23 and later; older versions get them unchanged.
 */
package notification

import android.app.PendingIntent
import android.os.Build

object PendingIntentFlags {
    fun withImmutableFlag(flags: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return flags or PendingIntent.FLAG_IMMUTABLE
        }
        return flags
    }
}
