/*
 * Runs Media3 offline downloads as a foreground service and posts a notification for each download
 * state change; when a download completes, it also fetches that module's notes, replay chat and
 * live-polling questions in the background. onCreate builds the notification factory and registers
 * the service as a listener on the DownloadManager, and onDestroy unregisters it. onStartCommand
 * records the last intent action, and onDownloadChanged reads it to decide how a queued download
 * is shown. The factory must exist before any callback runs, because every use dereferences it
 * with !!.
 */
package com.dornerio.tbapp.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.text.TextUtils
import androidx.media3.common.util.NotificationUtil
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.repositories.PrinoVexRepository
import com.dornerio.tbapp.repo.repositories.ReplayChatRepo
import com.dornerio.tbapp.repo.repositories.VideoNotesRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.repo.repositories.dependency.DownloadNotificationFactory
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Foreground notification id 1 and the channel id "download_channel" are passed here; onCreate
 * gives the same channel id to the notification factory.
 */
class VideoDownloadService :
    DownloadService(
        1,
        DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL.toLong(),
        "download_channel",
        com.dornerio.tbapp.repo.R.string.exo_download_notification_channel_name,
        com.dornerio.tbapp.repo.R.string.exo_download_notification_channel_name,

        ),
    DownloadManager.Listener {
    val replayChatRepository = ReplayChatRepo()
    val notesRepository = VideoNotesRepo()
    val livePollingRepository = PrinoVexRepository()

    private var notificationHelper: DownloadNotificationFactory? = null
    /**
     * Holds the most recent non-null action from onStartCommand, and stays empty until a start
     * command carries an action.
     */
    private var action: String = ""

    /**
     * Works out the parent fields in this order. The defaults are parentType "class" with the
     * course id as parent, or "" when there is no bundle. lessonId is taken only when the bundle's
     * is non-empty. A non-empty bundle parentType replaces both parentType and parentId. For
     * example, courseId "c1" with an empty parentType gives ("class", "c1"), while parentType "x"
     * with parentId "p" gives ("x", "p").
     */
    private fun downloadLivePollingQuestion(moduleId: String, type: ModuleItemViewType) {
        var parentType: String? = "class"
        val bundle = type.selvoLiaModuleBundle
        var parentId: String? = bundle?.courseId.orEmpty()
        var lessonId: String? = ""
        if (type.selvoLiaModuleBundle != null) {
            val moduleBundle = type.selvoLiaModuleBundle
            when {
                !moduleBundle?.lessonId.isNullOrEmpty() -> {
                    lessonId = type.selvoLiaModuleBundle?.lessonId
                }
            }
        }
        if (type.selvoLiaModuleBundle != null) {
            if (!TextUtils.isEmpty(type.selvoLiaModuleBundle?.parentType))
            {
                parentType=type.selvoLiaModuleBundle?.parentType
                parentId=type.selvoLiaModuleBundle?.parentId
            }
        }
        // GlobalScope work is not cancelled with the service, and any exception is caught here and
        // does not reach the download callback.
        GlobalScope.launch {
            try {
                livePollingRepository.saveLivePollingQuestion(
                    moduleId,
                    true,
                    parentId,
                    parentType,
                    lessonId
                )
            } catch (e: Exception) {
                e.toString()
            }
        }

    }

    private fun downloadNotes(moduleId: String) {
        GlobalScope.launch {
            try {
                notesRepository.getUserModuleNotes(moduleId)
            } catch (e: Exception) {
                // Notes are optional for an offline download; failures are ignored.
            }
        }
    }

    private fun downloadReplayChat(type: ModuleItemViewType) {
        GlobalScope.launch {
            try {
                replayChatRepository.fetchReplayChat(type, applicationContext)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun getDownloadManager(): DownloadManager {
        val applicationContext = applicationContext
        return DownloadComponents.getOrCreate(applicationContext).getDownloadManager()
    }

    @SuppressLint("MissingPermission")
    override fun getScheduler(): PlatformScheduler? {
        return when {
            // On SDK 21 and above, a PlatformScheduler with job id 1 is used; below that, null
            // leaves the service without a scheduler.
            Util.SDK_INT >= 21 -> PlatformScheduler(this, 1)
            else -> null
        }
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // notMetRequirements is ignored, so the aggregate notification depends only on the current
        // download list.
        return notificationHelper!!.createAggregateNotification(
            R.drawable.ic_testbook_logo_light, downloads
        )
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        super.onDownloadChanged(downloadManager, download, finalException)
        // The module item is stored serialized in the download request's data.
        val moduleItemViewType =
            DependencyRepository.DateStringFormatterImpl.deserialize(download.request.data) as? ModuleItemViewType
                ?: return

        // Reaching this point means the request data decoded to a ModuleItemViewType; otherwise
        // the callback has already returned without touching notifications. FAILED and REMOVING
        // both produce the error notification, STOPPED shows progress, and unlisted states cancel
        // notifications and return.
        val notification:Notification = when (download.state) {
            Download.STATE_COMPLETED -> {
                downloadNotes(moduleItemViewType.id)
                downloadReplayChat(moduleItemViewType)
                downloadLivePollingQuestion(moduleItemViewType.id, moduleItemViewType)
                notificationHelper!!.createCompleteNotification(
                    R.drawable.ic_tb_notification_logo,
                    moduleItemViewType
                )
            }
            Download.STATE_FAILED -> {
                notificationHelper!!.createErrorNotification(
                    R.drawable.ic_tb_notification_logo,
                   moduleItemViewType
                )
            }
            Download.STATE_REMOVING -> {
                notificationHelper!!.createErrorNotification(
                    R.drawable.ic_tb_notification_logo,
                  moduleItemViewType
                )
            }

            Download.STATE_QUEUED -> {
                // If the last start command was ACTION_ADD_DOWNLOAD, a queued download clears
                // notifications instead of showing progress; any other recorded action, including
                // "", shows progress.
                if (action != DownloadService.ACTION_ADD_DOWNLOAD) {
                    notificationHelper!!.createProgressNotification(
                        R.drawable.ic_tb_notification_logo,
                        moduleItemViewType,
                        download.percentDownloaded.toLong(),
                        download.bytesDownloaded,
                        download.updateTimeMs,
                        download.request.id
                    )
                }
                else{
                    val manager =
                        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                    // cancelAll removes every notification this app has posted, not only the one
                    // for this download.
                    manager.cancelAll()
                    return
                }
            }
            Download.STATE_STOPPED -> {
                notificationHelper!!.createProgressNotification(
                    R.drawable.ic_tb_notification_logo,
                    moduleItemViewType,
                    download.percentDownloaded.toLong(),
                    download.bytesDownloaded,
                    download.updateTimeMs,
                    download.request.id
                )
            }
            else -> {
                val manager =
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                manager.cancelAll()
                return
            }
        }
        // Each post takes a fresh id from the shared counter, so earlier state notifications stay
        // visible instead of being replaced.
        NotificationUtil.setNotification(this, nextNotificationId++, notification)

    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper =
            DownloadNotificationFactory(
                this,
                "download_channel"
            )
        // Must be balanced by removeListener in onDestroy, or the shared manager keeps calling a
        // destroyed service.
        getDownloadManager().addListener(this)

    }

    override fun onDestroy() {
        getDownloadManager().removeListener(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val action = intent.action
            // A null action leaves the previous value, so a command without an action keeps the
            // last recorded one.
            if (action != null) {
                this.action = action
            }
        }
        return super.onStartCommand(intent, flags, startId)

    }

    companion object {
        /**
         * Starts at 2, which keeps these ids apart from foreground id 1; as a companion field, it
         * is shared across service instances for the life of the process.
         */
        private var nextNotificationId = 2

    }


}
