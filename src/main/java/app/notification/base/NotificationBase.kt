package app.notification.base

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.notifications.notificationTypes.entity.CustomNotificationModel
import com.dornerio.tbapp.notifications.notificationTypes.services.NotificationDismissBroadcast
import java.util.concurrent.TimeUnit

/**
 * What every notification sender shares: the channel the notification goes on (created, or
 * updated when the model asks, on Android O and later), a builder with the app's small icon, the
 * tap and dismiss intents, the large picture and the sticky flag, and the posting itself. A sticky
 * notification with an hour count is taken down by an alarm once those hours have passed.
 */
abstract class NotificationBase {

    /**
     * Whether [model] is shown although the student has turned notifications off: no
     * notification passes that setting.
     */
    protected open fun shouldNotify(model: CustomNotificationModel): Boolean = false

    /** The app's launcher picture, the large icon of a notification that brings none. */
    protected fun createDefaultBitmap(context: Context): Bitmap? {
        val iconRes = context.applicationInfo.icon
        return if (iconRes != 0) BitmapFactory.decodeResource(context.resources, iconRes) else null
    }

    /** A builder on [model]'s channel, or null when the channel cannot be set up. */
    protected fun createBuilder(context: Context, model: CustomNotificationModel): NotificationCompat.Builder? {
        val channelId = ensureChannel(context, model) ?: return null
        return NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(com.dornerio.tbapp.notifications.R.drawable.ic_notification)
            setContentIntent(model.pendingIntent)
            model.deletePendingIntent?.let { setDeleteIntent(it) }
            model.bitmap?.let { setLargeIcon(it) }
            model.time?.takeIf { it > 0 }?.let { setWhen(it) }
            setAutoCancel(!model.sticky)
            setOngoing(model.sticky)
            priority = toCompatPriority(model.channel.cpriority)
        }
    }

    /** Posts the built notification under [model]'s id. */
    protected fun onNotificationBuilt(context: Context, builder: NotificationCompat.Builder?, model: CustomNotificationModel) {
        if (builder == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        NotificationManagerCompat.from(context).notify(model.id, builder.build())
        val hours = model.stickyHourCount ?: 0L
        if (model.sticky && hours > 0) {
            NotificationDismissBroadcast.scheduleAlarm(
                context,
                TimeUnit.HOURS.toMillis(hours),
                model.id,
                NotificationDismissBroadcast.cancelAction
            )
        }
    }

    private fun ensureChannel(context: Context, model: CustomNotificationModel): String? {
        val channel = model.channel
        val channelId = channel.cid.toString()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return channelId
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return null
        model.channelGroup?.let { manager.createNotificationChannelGroup(NotificationChannelGroup(it.id, it.name)) }
        val existing = manager.getNotificationChannel(channelId)
        if (existing == null || channel.idUpdate) {
            val importance = channel.cpriority.coerceIn(NotificationManager.IMPORTANCE_MIN, NotificationManager.IMPORTANCE_HIGH)
            val androidChannel = NotificationChannel(channelId, channel.cname, importance).apply {
                description = channel.cdescription
                model.channelGroup?.let { group = it.id }
            }
            manager.createNotificationChannel(androidChannel)
        }
        return channelId
    }

    private fun toCompatPriority(importance: Int): Int = when {
        importance >= NotificationManager.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
        importance <= NotificationManager.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
        else -> NotificationCompat.PRIORITY_DEFAULT
    }
}
