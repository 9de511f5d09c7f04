/*
 * Posts one notification for an assignment upload and updates it in place. It uses a fixed id, so
 * each new post replaces the last one instead of adding a second. Each start command reads the
 * extras, makes sure the channel exists and builds either an ongoing notification with a moving
 * bar or a finished one that the user can dismiss. It posts only when the app may show
 * notifications, and it stops the service once the finished state has been handled. The file name
 * is kept in a field between starts, so the finishing start can leave out the "file" extra.
 */
package com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * The assignment upload's notification. Started with "file" (the file's name) and "isFinished"
 * false, it shows an ongoing "Uploading <file>" notification; started with "isFinished" true, it
 * turns it into "Upload complete" and stops. The id is the one AssignmentModuleActivity has
 * NotificationCancelWorker cancel when the screen stops.
 */
class UploadingService : Service() {

    /**
     * Lives across start commands: a start without a "file" extra reuses the name from an earlier
     * start, and the name stays empty until some start supplies one.
     */
    private var fileName: String = ""

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra counts as not finished, so the ongoing notification is
        // shown.
        val isFinished = intent?.getBooleanExtra("isFinished", false) ?: false
        intent?.getStringExtra("file")?.let { fileName = it }
        createChannel(this)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setColor(ContextCompat.getColor(this, com.dornerio.tbapp.analytics.R.color.testbook_blue))
            .setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
            .setContentTitle(if (isFinished) "Upload complete" else "Uploading $fileName")
            .setContentText(fileName)
            .setOnlyAlertOnce(true)
            .setOngoing(!isFinished)
            .setAutoCancel(isFinished)
        // Progress 0 of max 0 with the indeterminate flag shows a moving bar with no percentage;
        // the finished notification has no bar at all.
        if (!isFinished) builder.setProgress(0, 0, true)
        // From API 33 (TIRAMISU), posting needs the POST_NOTIFICATIONS runtime grant. Below that
        // version no such grant exists, so the version check lets the post through. Without the
        // grant nothing is posted, but a finishing start still stops the service.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        ) {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build())
        }
        // stopSelf(startId) stops the service only if this is the most recent start, so a newer
        // start that arrived meanwhile keeps it running.
        if (isFinished) stopSelf(startId)
        // The system does not restart the service after killing it, because a restart would bring
        // no intent saying which state to show.
        return START_NOT_STICKY
    }

    private fun createChannel(context: Context) {
        // Channels exist only from API 26. Creating a channel whose id is already registered does
        // not change the importance the system already holds for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "Uploads", NotificationManager.IMPORTANCE_LOW)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * The notification is posted, replaced and cancelled under this one id, so every place
         * that cancels it must use the same value.
         */
        const val NOTIFICATION_ID = 27386588
        private const val CHANNEL_ID = "assignment_upload"
    }
}
