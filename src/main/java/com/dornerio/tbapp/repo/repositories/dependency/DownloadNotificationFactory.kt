/*
 * Turns media3 download state into status-bar notifications built from custom RemoteViews layouts.
 * createAggregateNotification condenses the current Download list into one progress figure, sends
 * it as a local broadcast and picks the active or waiting layout. The other create methods build
 * paused, error and complete notifications for one module. All of them go through
 * buildNotification, which dispatches on a mode number and builds from one
 * NotificationCompat.Builder kept for the object's lifetime, so any setting a branch leaves alone
 * keeps its value from the previous build. Buttons in the layouts send pause, resume and remove
 * actions to VideoDownloadService, and a tap opens an in-app deep link.
 */
package com.dornerio.tbapp.repo.repositories.dependency

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.offline.Download
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.R
import com.dornerio.tbapp.service.VideoDownloadService

class DownloadNotificationFactory(
    context: Context,
    channelId: String
) {

    companion object {
        /**
         * Private mode numbers whose only use is choosing a branch in buildNotification.
         */
        private var MODE_ACTIVE = 0
        private var MODE_WAITING = 1
        private var MODE_ERROR = 2
        private var MODE_DONE = 3
        private var MODE_PAUSED = 4
    }

    /**
     * Shared by every build, so views, intents and flags carry over from one notification to the
     * next unless a branch overwrites them.
     */
    private val builder: NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)

    /**
     * Used for the RemoteViews package name, the PendingIntents, the colour lookup and the local
     * broadcast.
     */
    private val appContext: Context = context.applicationContext

    fun createAggregateNotification(
        @DrawableRes smallIconResourceId: Int,
        downloads: MutableList<Download>
    ): Notification {
        var downloadModel: ModuleItemViewType = ModuleItemViewType()
        var totalPercentage = 0F
        var cbId = ""
        var totalBytes = 0L
        var totalSize = 0L
        var shouldBroadcast = false
        var downloadTaskCount = 0
        var allPercentagesUnknown = true
        var haveDownloadedBytes = false

        for (i in 0 until downloads.size) {
            val download = downloads[i]
            // Downloads that are being removed are skipped. Other states besides restarting and
            // downloading, such as queued or completed, fall through without adding anything.
            if (download.state == Download.STATE_REMOVING) {
                continue
            }

            if (download.state == Download.STATE_RESTARTING || download.state == Download.STATE_DOWNLOADING) {
                val percentDownloaded = download.percentDownloaded
                // -1 marks a download whose percentage is not known yet
                if (percentDownloaded != -1F) {
                    // Example: two downloads at 40% and 60% give totalPercentage 100 and
                    // downloadTaskCount 2, so modeProgress below is 50.
                    totalPercentage += percentDownloaded
                    allPercentagesUnknown = false
                }
                haveDownloadedBytes = haveDownloadedBytes or (download.bytesDownloaded > 0L)
                downloadTaskCount++

                val deserialized = ObjectSerializer.deserialize(download.request.data)
                if (deserialized is ModuleItemViewType) {
                    downloadModel = deserialized
                }
                // These four values are overwritten for each matching download. The notification
                // therefore shows the bytes, size, id and model of the last active entry in the
                // list, while the percentage is the average over all active entries.
                totalBytes = download.bytesDownloaded
                totalSize = download.contentLength
                cbId = download.request.id
                shouldBroadcast = true
            }
        }

        val modeProgress: Int
        val indeterminate: Boolean
        // shouldBroadcast is set only in the same branch that increments downloadTaskCount, so the
        // division never divides by zero. The bar is indeterminate only when no entry has reported
        // a percentage yet but some bytes have arrived.
        if (shouldBroadcast) {
            modeProgress = (totalPercentage / downloadTaskCount).toInt()
            indeterminate = allPercentagesUnknown && haveDownloadedBytes
        } else {
            // With no active download, the result is a zero, indeterminate bar in waiting mode,
            // and nothing is broadcast.
            modeProgress = 0
            indeterminate = true
        }

        return if (shouldBroadcast) {
            // The broadcast goes out before the notification is built, with the averaged
            // percentage and the id of the last active download.
            broadcastProgress(modeProgress, cbId)
            buildNotification(
                smallIconResourceId,
                100,
                modeProgress,
                indeterminate,
                MODE_ACTIVE,
                totalBytes,
                totalSize,
                cbId,
                downloadModel
            )
        } else {
            buildNotification(
                smallIconResourceId,
                100,
                modeProgress,
                indeterminate,
                MODE_WAITING,
                totalBytes,
                totalSize,
                cbId,
                downloadModel
            )
        }
    }

    /**
     * Despite its name, this builds the paused layout. progress is a percentage against a maximum
     * of 100 and is truncated to Int. buildPausedViews divides totalMBs by 1024 * 1024 just like
     * totalBytes, so both are byte counts there.
     */
    fun createProgressNotification(
        @DrawableRes smallIconResourceId: Int,
        moduleItemViewType: ModuleItemViewType,
        progress: Long,
        totalBytes: Long,
        totalMBs: Long,
        downloadId: String,
    ): Notification {
        return buildNotification(
            smallIconResourceId,
            100,
            progress.toInt(),
            false,
            MODE_PAUSED,
            totalBytes,
            totalMBs,
            downloadId,
            moduleItemViewType
        )
    }

    fun createErrorNotification(
        @DrawableRes smallIconResourceId: Int,
        moduleItemViewType: ModuleItemViewType
    ): Notification {
        // The error layout needs no progress, sizes or id, so it gets zeros and an empty id.
        return buildNotification(smallIconResourceId, 0, 0, false, MODE_ERROR, 0, 0, "", moduleItemViewType)
    }

    fun createCompleteNotification(
        @DrawableRes smallIconResourceId: Int,
        moduleItemViewType: ModuleItemViewType
    ): Notification {
        return buildNotification(smallIconResourceId, 0, 0, false, MODE_DONE, 0, 0, "", moduleItemViewType)
    }

    private fun buildNotification(
        @DrawableRes smallIconResourceId: Int,
        maxProgress: Int,
        currentProgress: Int,
        indeterminate: Boolean,
        mode: Int,
        totalBytes: Long,
        totalMBs: Long,
        cvId: String,
        moduleItemViewType: ModuleItemViewType
    ): Notification {
        // MODE_WAITING clears the custom views and style left from an earlier build and shows a
        // plain progress bar instead.
        when (mode) {
            MODE_ACTIVE -> buildActiveNotification(
                smallIconResourceId,
                moduleItemViewType,
                maxProgress,
                currentProgress,
                indeterminate,
                totalBytes,
                totalMBs,
                cvId
            )
            MODE_PAUSED -> buildPausedNotification(
                smallIconResourceId,
                moduleItemViewType,
                maxProgress,
                currentProgress,
                indeterminate,
                totalBytes,
                totalMBs,
                cvId
            )
            MODE_ERROR -> buildErrorNotification(smallIconResourceId, moduleItemViewType)
            MODE_DONE -> buildCompleteNotification(smallIconResourceId, moduleItemViewType)
            MODE_WAITING -> {
                builder.setCustomContentView(null)
                builder.setCustomBigContentView(null)
                builder.setStyle(null)
                builder.setProgress(maxProgress, currentProgress, indeterminate)
                builder.setOngoing(true)
                builder.setAutoCancel(false)
                builder.setOnlyAlertOnce(true)
                // This branch ignores smallIconResourceId and always uses the app's notification
                // drawable.
                builder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
            }
        }
        builder.priority = -1 // lower the priority for quiet notification
        return builder.build()
    }

    private fun buildActiveNotification(
        @DrawableRes smallIconResourceId: Int,
        moduleItemViewType: ModuleItemViewType,
        maxProgress: Int,
        currentProgress: Int,
        indeterminate: Boolean,
        totalBytes: Long,
        totalMBs: Long,
        cvId: String,
    ) {
        val bigContentView = buildProgressViews(
            moduleItemViewType,
            maxProgress,
            currentProgress,
            cvId,
            indeterminate,
            totalBytes,
            totalMBs
        )
        val contentView = buildCollapsedViews(moduleItemViewType, currentProgress, indeterminate)
        // A null bundle or courseId puts the text null into the path, because string concatenation
        // prints null values as null.
        val deepLinkUrl =
            "testbook://tbapp/courses/" + moduleItemViewType.selvoLiaModuleBundle?.courseId + "/downloads"

        setContentIntent(Uri.parse(deepLinkUrl))
        // The small view goes into the collapsed slot and the progress view with buttons into the
        // expanded slot.
        builder.setCustomContentView(contentView)
        builder.setCustomBigContentView(bigContentView)
        // This icon is replaced by the setSmallIcon call at the end, so the ic_notification
        // drawable is the one shown; the same holds in the paused, error and complete builders.
        builder.setSmallIcon(smallIconResourceId)
        // Ongoing stops the notification from being swiped away while downloads run, and
        // onlyAlertOnce stops each progress update from sounding or vibrating again. autoCancel is
        // not set here, so it keeps whatever the previous build left.
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        // DecoratedCustomViewStyle lets the system draw its own header, icon and expand control
        // around the custom views.
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.color = ContextCompat.getColor(appContext, com.dornerio.tbapp.analytics.R.color.testbook_blue)
        builder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
    }

    private fun buildPausedNotification(
        @DrawableRes smallIconResourceId: Int,
        moduleItemViewType: ModuleItemViewType,
        maxProgress: Int,
        currentProgress: Int,
        indeterminate: Boolean,
        totalBytes: Long,
        totalMBs: Long,
        cvId: String,
    ) {

        val bigContentView = buildPausedViews(
            moduleItemViewType,
            maxProgress,
            currentProgress,
            cvId,
            indeterminate,
            totalBytes,
            totalMBs
        )
        val contentView = buildCollapsedViews(
            moduleItemViewType,
            currentProgress,
            indeterminate
        )
        val deepLinkUrl =
            "testbook://tbapp/courses/" + moduleItemViewType.selvoLiaModuleBundle?.courseId + "/downloads"
        setContentIntent(Uri.parse(deepLinkUrl))
        builder.setCustomContentView(contentView)
        builder.setCustomBigContentView(bigContentView)
        builder.setSmallIcon(smallIconResourceId)
        // A paused notification can be dismissed: it is not ongoing, and autoCancel removes it
        // when it is tapped.
        builder.setAutoCancel(true)
        builder.setOngoing(false)
        builder.setOnlyAlertOnce(true)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.color = ContextCompat.getColor(appContext, com.dornerio.tbapp.analytics.R.color.testbook_blue)
        builder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
    }

    private fun buildErrorNotification(
        @DrawableRes smallIconResourceId: Int,
        moduleItemViewType: ModuleItemViewType
    ) {
        val contentView = RemoteViews(appContext.packageName, R.layout.notification_video_download_error).apply {
            setTextViewText(R.id.course_name_tv, moduleItemViewType.selvoLiaModuleBundle?.moduleName)
        }
        // The same view fills both the collapsed and the expanded slot. No content intent is set
        // here, so the one from the previous build stays attached.
        builder.setCustomContentView(contentView)
        builder.setCustomBigContentView(contentView)
        builder.setSmallIcon(smallIconResourceId)
        builder.setOngoing(false)
        builder.setOnlyAlertOnce(true)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.color = ContextCompat.getColor(appContext, com.dornerio.tbapp.analytics.R.color.testbook_blue)
        builder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
    }

    private fun buildCompleteNotification(
        @DrawableRes smallIconResourceId: Int,
        moduleItemViewType: ModuleItemViewType
    ) {
        val contentView =
            RemoteViews(appContext.packageName, R.layout.notification_video_download_complete).apply {
                setTextViewText(R.id.course_name_tv, moduleItemViewType.selvoLiaModuleBundle?.moduleName)
            }
        // Unlike the active and paused links, this one passes courseId as a query parameter on a
        // downloads path. A null bundle gives courseId=null.
        val deepLinkUrl = "testbook://tbapp/downloads?courseId=${moduleItemViewType.selvoLiaModuleBundle?.courseId}"
        setContentIntent(Uri.parse(deepLinkUrl))
        builder.setCustomContentView(contentView)
        builder.setCustomBigContentView(contentView)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setSmallIcon(smallIconResourceId)
        builder.setOngoing(false)
        builder.setOnlyAlertOnce(true)
        builder.setAutoCancel(true)
        builder.color = ContextCompat.getColor(appContext, com.dornerio.tbapp.analytics.R.color.testbook_blue)
        builder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
    }

    private fun broadcastProgress(progress: Int, downloadId: String) {
        // The action string is DownloadTracker.downloadIdExtra, so receivers registered for that
        // action get the progress (0 to 100) and downloadId extras. LocalBroadcastManager delivers
        // only inside this app's process.
        val intent = Intent(
            DownloadTracker.downloadIdExtra
        )
        intent.putExtra("progress", progress)
        intent.putExtra("downloadId", downloadId)
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    private fun buildProgressViews(
        moduleItemViewType: ModuleItemViewType,
        maxProgress: Int,
        currentProgress: Int,
        cvId: String,
        indeterminate: Boolean,
        totalBytes: Long,
        totalMBs: Long,
    ) = RemoteViews(appContext.packageName, R.layout.notification_video_download_progress).apply {
        setTextViewText(R.id.course_name_tv, moduleItemViewType.selvoLiaModuleBundle?.moduleName)

        // At 0% the text and bar keep the layout's defaults. Example: currentProgress 42,
        // totalBytes 10485760 and totalMBs 52428800 give "42% (10 Mb  /  50 Mb)"; toInt truncates
        // the megabyte values.
        if (currentProgress > 0) {
            setTextViewText(
                R.id.progress_data_tv,
                "$currentProgress% (${(totalBytes / (1024.0 * 1024.0)).toInt()} Mb  /  ${(totalMBs / (1024.0 * 1024.0)).toInt()} Mb)"
            )
            setProgressBar(R.id.progress_pb, maxProgress, currentProgress, indeterminate)
        }
        // The active layout gets pause and cancel buttons; the paused layout below swaps pause for
        // resume.
        setPauseAction(this)
        addCancelAction(cvId, this)
    }

    private fun buildPausedViews(
        moduleItemViewType: ModuleItemViewType,
        maxProgress: Int,
        currentProgress: Int,
        cvId: String,
        indeterminate: Boolean,
        totalBytes: Long,
        totalMBs: Long,
    ) = RemoteViews(appContext.packageName, R.layout.notification_video_download_paused).apply {
        setTextViewText(R.id.course_name_tv, moduleItemViewType.selvoLiaModuleBundle?.moduleName)
        if (currentProgress > 0) {
            setTextViewText(
                R.id.progress_data_tv,
                "$currentProgress% (${(totalBytes / (1024.0 * 1024.0)).toInt()} Mb  /  ${(totalMBs / (1024.0 * 1024.0)).toInt()} Mb)"
            )
            setProgressBar(R.id.progress_pb, maxProgress, currentProgress, indeterminate)
        }
        setResumeAction(this)
        addCancelAction(cvId, this)
    }

    private fun buildCollapsedViews(
        moduleItemViewType: ModuleItemViewType,
        currentProgress: Int,
        indeterminate: Boolean
    ) =
        RemoteViews(appContext.packageName, R.layout.notification_video_download_progress_collapsed)
            .apply {
                setTextViewText(R.id.course_name_tv, moduleItemViewType.selvoLiaModuleBundle?.moduleName)
                if (currentProgress > 0) {
                    setTextViewText(R.id.progress_data_tv, "$currentProgress %")
                    // The collapsed bar always uses a maximum of 100 and never reads the caller's
                    // maxProgress.
                    setProgressBar(R.id.progress_pb, 100, currentProgress, indeterminate)
                }
            }

    private fun addCancelAction(cvId: String, contentView: RemoteViews) {
        val intent = Intent(appContext, VideoDownloadService::class.java)
        // "content_id" is the extra key media3's DownloadService reads as the download id for a
        // remove action. PendingIntents are matched on action, component and data but not on
        // extras, so every cancel button shares one PendingIntent, and FLAG_UPDATE_CURRENT swaps
        // in the latest id.
        intent.putExtra("content_id", cvId)
        intent.action = "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD"
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions pass just
        // FLAG_UPDATE_CURRENT; recent Android releases require a mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentView.setOnClickPendingIntent(
                R.id.cancel_tv,
                PendingIntent.getService(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        } else {
            contentView.setOnClickPendingIntent(
                R.id.cancel_tv,
                PendingIntent.getService(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }

    private fun setPauseAction(contentView: RemoteViews) {
        val intent = Intent(appContext, VideoDownloadService::class.java)
        // This action pauses every download the service manages, not only the one shown in the
        // notification.
        intent.action = "androidx.media3.exoplayer.downloadService.action.PAUSE_DOWNLOADS"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentView.setOnClickPendingIntent(
                R.id.pause_tv,
                PendingIntent.getService(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        } else {
            contentView.setOnClickPendingIntent(
                R.id.pause_tv,
                PendingIntent.getService(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }

    private fun setResumeAction(contentView: RemoteViews) {
        val intent = Intent(appContext, VideoDownloadService::class.java)
        // This action resumes every paused download the service manages.
        intent.action = "androidx.media3.exoplayer.downloadService.action.RESUME_DOWNLOADS"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentView.setOnClickPendingIntent(
                R.id.resume_tv,
                PendingIntent.getService(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        } else {
            contentView.setOnClickPendingIntent(
                R.id.resume_tv,
                PendingIntent.getService(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }

    private fun setContentIntent(uri: Uri) {
        // An implicit ACTION_VIEW intent, handled by whichever activity declares the app's
        // deep-link scheme. The data URI is part of PendingIntent matching, so links with
        // different course ids get distinct PendingIntents even though the request code is always
        // 0.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        // If the target activity is already in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val appIntentIdentifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                appContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                appContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        builder.setContentIntent(appIntentIdentifier)
    }
}
