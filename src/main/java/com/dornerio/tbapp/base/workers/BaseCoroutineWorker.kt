/*
 * Forms a base for WorkManager coroutine workers: subclasses put their job in doWorkCore, which
 * doWork simply returns. When WorkManager needs the work to run in the foreground it calls
 * getForegroundInfo, which builds an ongoing low-importance notification with a cancel action. On
 * Android 8 and later the notification channel is registered every time a notification is built.
 */
package com.dornerio.tbapp.base.workers

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import kotlin.random.Random

abstract class BaseCoroutineWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    /**
     * Fetched once per worker instance; used only to register the notification channel.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun doWork(): Result {
        return doWorkCore()
    }

    abstract suspend fun doWorkCore(): Result

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(NOTIFICATION_ID, buildNotification())
    }

    private fun buildNotification(): Notification {
        val cancelText = applicationContext.getString(R.string.cancel)
        // Tapping the cancel action makes WorkManager cancel the work request with this worker's
        // id.
        val pendingIntent = WorkManager.getInstance(applicationContext)
            .createCancelPendingIntent(id)

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, "imp_app_updates_and_sync")
                .setContentTitle("Syncing your activities...")
                .setSmallIcon(R.drawable.ic_tb_notification_logo)
                .setTicker("Syncing your activities...")
                .setOngoing(true)
                .addAction(R.drawable.ic_baseline_delete_outline_24, cancelText, pendingIntent)

        // Channels exist only from Android 8; registering the same id again does not create a
        // duplicate channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = createChannel("imp_app_updates_and_sync", "Important App Updates and Sync")
            builder.setChannelId(channel.id)
        }


        return builder.build()
    }

    @TargetApi(android.os.Build.VERSION_CODES.O)
    private fun createChannel(channelId: String, channelNotificationName: String): NotificationChannel {
        // Low importance posts the notification without sound.
        val notificationChannel = NotificationChannel(channelId, channelNotificationName, NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(notificationChannel)
        return notificationChannel
    }

    companion object {
        /**
         * Computed once when the companion loads, so every worker in the process shares one ID,
         * drawn from 100000 up to but not including Int.MAX_VALUE and seeded by the current time.
         */
        private val NOTIFICATION_ID = Random(Date().time).nextInt(100000, Int.MAX_VALUE)
    }
}
