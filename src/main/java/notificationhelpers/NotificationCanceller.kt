/*
 * Cancels the notification with the given id through NotificationManagerCompat for the context's
 * app.
 */
package notificationhelpers

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Removes a posted notification. */
object NotificationCanceller {
    fun cancel(context: Context, id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }
}
