/*
 * Posts one notification that names the news note being read aloud and whether it is playing or
 * paused, and takes it away again. It uses a fixed id on its own low-importance channel. show
 * keeps the manager only after a post succeeds, so removeNotifNow cancels only when a post has
 * gone out since the last removal.
 */
package com.dornerio.tbapp.ca_module.model

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dornerio.tbapp.resource_module.R

/** The ongoing notification that tells which news note is being read aloud. */
object MediaPlayerNotification {

    private const val CHANNEL_ID = "ca_news_read_aloud"
    /**
     * A fixed id, so each show replaces the earlier notification instead of adding another.
     */
    private const val NOTIFICATION_ID = 7301

    private var notificationManager: NotificationManagerCompat? = null

    /** Shows or updates the notification for the note in [data]. */
    @JvmStatic
    fun show(context: Context, data: MediaPlayerData) {
        val manager = NotificationManagerCompat.from(context.applicationContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemManager = context.getSystemService(NotificationManager::class.java)
            systemManager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "News read aloud", NotificationManager.IMPORTANCE_LOW)
            )
        }
        // The notification is ongoing only while the note plays, so a paused one can be swiped
        // away. setOnlyAlertOnce keeps the repeated updates silent.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(data.title)
            .setContentText(if (data.isPlaying) "Playing" else "Paused")
            .setOngoing(data.isPlaying)
            .setOnlyAlertOnce(true)
            .build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
            notificationManager = manager
        } catch (ignored: SecurityException) {
            // no permission to post notifications
        }
    }

    /** Takes the notification away at once. */
    @JvmStatic
    fun removeNotifNow() {
        notificationManager?.cancel(NOTIFICATION_ID)
        notificationManager = null
    }
}
