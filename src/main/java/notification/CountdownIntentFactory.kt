/*
 * Builds a broadcast PendingIntent that sends the countdown-notification action to the
 * notification receiver, limited to this app's package, with FLAG_IMMUTABLE added where supported.
 */
package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.appsamurai.peltedor.util.notification.PeltedorNotificationReceiver

class CountdownIntentFactory(private val context: Context) {

    fun createCountdownIntent(requestCode: String, flags: Int): PendingIntent {
        val countdownIntent = Intent(context, PeltedorNotificationReceiver::class.java)
        countdownIntent.setPackage(context.packageName)
        countdownIntent.action = "com.appsamurai.peltedor.ACTION_COUNTDOWN_NOTIFICATION"

        return PendingIntent.getBroadcast(
            context,
            requestCode.toInt(),
            countdownIntent,PendingIntentFlags.withImmutableFlag(flags)
        )
    }
}
