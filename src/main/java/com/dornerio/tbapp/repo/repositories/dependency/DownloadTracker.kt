/*
 * Tracks media3 downloads for the app and reports their state to registered listeners as integer
 * status codes. At construction it loads the latest Download for each content URI from the
 * download manager's index, and a DownloadManager listener keeps that map current from then on.
 * Progress percentages also arrive as local broadcasts and are cached per module id. startDownload
 * builds a DownloadHelper for a manifest URL and hands it to a new DownloadTrackSelector,
 * dismissing the previous selector's dialog first. Remove, pause and resume requests go to
 * VideoDownloadService as service commands.
 */
package com.dornerio.tbapp.repo.repositories.dependency

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.service.VideoDownloadService
import androidx.media3.common.util.Util
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the application context taken from the given context, not the context itself, for all
 * service commands, broadcasts and helper creation.
 */
@SuppressLint("RestrictedApi")
@OptIn(UnstableApi::class)
class DownloadTracker(
    context: Context,
    private val dataSourceFactory: DataSource.Factory,
    downloadManager: DownloadManager
) {
    /**
     * Codes passed to onDownloadChanged by this class: 0 queued with zero progress, 1 queued with
     * progress or stopped, 2 downloading, 3 completed, 4 failed, -1 removing or removed.
     */
    interface DownloadListener {
        fun onDownloadRemoved(mId: String?)
        fun onDownloadChanged(mId: String?, downloadStatus: Int, progress: Int)
        fun onDownloadsUpdated()
    }

    private val appContext: Context = context.applicationContext
    /**
     * A copy-on-write set, so a listener can be added or removed while a notification loop is
     * iterating, and adding the same listener twice stores it once.
     */
    private val listeners = CopyOnWriteArraySet<DownloadListener>()
    /**
     * Latest Download per request URI, filled from the index at startup and replaced on each state
     * change; entries are only added or replaced here.
     */
    private val downloadsByUri = HashMap<Uri, Download>()

    /**
     * Assigned in init from the download manager, and it must be set before loadDownloadsFromIndex
     * reads it.
     */
    private val downloadIndex: DownloadIndex

    /**
     * Last progress percentage received from the download service, by module id.
     */
    private val progressByModuleId = HashMap<String, Int>()

    /**
     * The selector created by the most recent startDownload, or null before the first call.
     */
    private var currentTask: DownloadTrackSelector? = null

    /**
     * Walks the index cursor, which use closes even on error, and records each download under its
     * request URI; if two entries share a URI, the later one wins.
     */
    private fun loadDownloadsFromIndex() {
        try {
            downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download: Download = loadedDownloads.download
                    downloadsByUri[download.request.uri] = download
                }
            }
        } catch (e: Throwable) {
            // an unreadable index leaves the known downloads empty
            Log.e("DownloadTracker", "Failed to load downloads from index", e)
        }
    }

    /**
     * The content type is inferred from the URI and the extension. With the empty extension used
     * by startDownload it comes from the URI alone, so a path ending in .m3u8 selects HLS. The
     * adaptive formats get an explicit MIME type plus the renderers and data source factory so
     * their manifests can be prepared. Progressive media uses the context-only overload, and any
     * other type throws IllegalStateException through error.
     */
    private fun createDownloadHelper(
        uri: Uri,
        extension: String,
        renderersFactory: RenderersFactory
    ): DownloadHelper =
        when (val type = Util.inferContentType(uri, extension)) {

            // DASH
            0 -> DownloadHelper.forMediaItem(
                MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(MimeTypes.APPLICATION_MPD)
                    .build(),
                DownloadHelper.getDefaultTrackSelectorParameters(appContext),
                renderersFactory,
                dataSourceFactory,
                null
            )

            // progressive media
            4 -> DownloadHelper.forMediaItem(
                appContext,
                MediaItem.Builder()
                    .setUri(uri)
                    .build()
            )

            // HLS
            2 -> DownloadHelper.forMediaItem(
                MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build(),
                DownloadHelper.getDefaultTrackSelectorParameters(appContext),
                renderersFactory,
                dataSourceFactory,
                null
            )

            // SmoothStreaming
            1 -> DownloadHelper.forMediaItem(
                MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(MimeTypes.APPLICATION_SS)
                    .build(),
                DownloadHelper.getDefaultTrackSelectorParameters(appContext),
                renderersFactory,
                dataSourceFactory,
                null
            )

            else -> error("Unsupported type: $type")
        }

    /**
     * Registers with the local broadcast manager for progress intents. A missing progress extra
     * reads as 0, and intents without an id are ignored. The percentage is cached and reported as
     * status 2 inside the listener loop, so with no listeners registered nothing is cached.
     */
    private fun registerDownloadReceiver() {
        val downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == actionProgress) {
                    val progress = intent.getIntExtra(progressExtra, 0)
                    val id = intent.getStringExtra(downloadIdExtra)
                    for (listener in listeners) {
                        if (id != null) {
                            progressByModuleId[id] = progress
                            listener.onDownloadChanged(id, 2, progress)
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter(actionProgress)
        LocalBroadcastManager.getInstance(appContext).registerReceiver(downloadReceiver, intentFilter)
    }

    /**
     * The receiver and manager listener are attached before the index is read, and downloadIndex
     * is assigned before loadDownloadsFromIndex uses it.
     */
    init {
        registerDownloadReceiver()
        downloadIndex = downloadManager.downloadIndex
        downloadManager.addListener(DownloadStateListener())
        loadDownloadsFromIndex()
    }

    fun addListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    /**
     * Pauses all downloads through the service, then asks it to remove this id; false sends both
     * commands without a foreground start. Downloads stay paused afterwards until
     * startDownloadService sends a resume.
     */
    fun removeDownload(id: String) {
        DownloadService.sendPauseDownloads(appContext, VideoDownloadService::class.java, false)

        DownloadService.sendRemoveDownload(
            appContext,
            VideoDownloadService::class.java,
            id,
            false
        )
    }

    /**
     * The same removal command as removeDownload, but other downloads keep running.
     */
    fun removeDownloadTask(id: String) {
        DownloadService.sendRemoveDownload(appContext, VideoDownloadService::class.java, id, false)
    }

    /**
     * Returns the stored request unless no download is known for the URI or its last state is
     * failed, so a failed download counts as absent.
     */
    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        val download = downloadsByUri[uri]
        return if (download != null && download.state != Download.STATE_FAILED) {
            download.request
        } else null
    }

    /**
     * Returns 0 when no progress broadcast has been cached for the id, or after the entry was
     * cleared on completion.
     */
    fun getModuleProgress(moduleId: String): Int {
        return progressByModuleId[moduleId] ?: 0
    }

    fun getDownload(uri: Uri): Download? {
        return downloadsByUri[uri]
    }

    /**
     * Null entries are dropped from availableSizeList before it reaches the selector, and a null
     * list stays null. If the URI's type is unsupported, createDownloadHelper throws after the old
     * dialog is dismissed but before currentTask is replaced.
     */
    fun startDownload(
        moduleId: String,
        size: Double,
        manifestUrl: String,
        fragmentManager: FragmentManager,
        moduleItemViewType: ModuleItemViewType,
        availableSizeList: ArrayList<DownloadSize?>?
    ) {
        val myRenderersFactory: RenderersFactory = DownloadComponents.getOrCreate(appContext)
            .createRenderersFactory(appContext, false)

        val trackSelectionParameters = DownloadHelper.getDefaultTrackSelectorParameters(appContext)

        val uri = manifestUrl.toUri()

        // Closes the previous selector's dialog before a new selector takes its place.
        if (currentTask != null) {
            currentTask!!.dismissDialog()
        }

        val downloadHelper = createDownloadHelper(uri, "", myRenderersFactory)

        currentTask = DownloadTrackSelector(
            appContext,
            moduleId, fragmentManager, downloadHelper, size, moduleItemViewType, listeners,
            availableSizeList?.filterNotNullTo(ArrayList())
        )
    }

    /**
     * Resumes all paused downloads through the service without a foreground start.
     */
    fun startDownloadService() {
        DownloadService.sendResumeDownloads(appContext, VideoDownloadService::class.java, false)
    }

    /**
     * Pauses all downloads through the service without a foreground start; stored downloads are
     * kept.
     */
    fun stopDownloadService() {
        DownloadService.sendPauseDownloads(appContext, VideoDownloadService::class.java, false)
    }

    /**
     * Turns DownloadManager callbacks into listener status codes. Only onDownloadChanged and
     * onDownloadRemoved add behaviour; the other overrides just call the defaults.
     */
    private inner class DownloadStateListener : DownloadManager.Listener {

        override fun onInitialized(downloadManager: DownloadManager) {
            super.onInitialized(downloadManager)
        }

        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            super.onDownloadChanged(downloadManager, download, finalException)
            // The map is updated before listeners are notified, so a listener calling getDownload
            // or getDownloadRequest sees the new state.
            val uri: Uri = download.request.uri
            downloadsByUri[uri] = download
            for (listener in listeners) {
                // A queued download with non-zero progress is reported as 1, like a stopped one.
                // Queued at 37.5 percent gives code 1 with progress 37, because toInt truncates.
                // An unknown percentage, which media3 reports as -1, also counts as non-zero.
                // States not listed, such as restarting, notify no one.
                if (download.state == Download.STATE_QUEUED) {
                    if (download.percentDownloaded != 0f) {
                        listener.onDownloadChanged(
                            download.request.id,
                            1,
                            download.percentDownloaded.toInt()
                        )
                    } else {
                        listener.onDownloadChanged(
                            download.request.id,
                            0,
                            download.percentDownloaded.toInt()
                        )
                    }
                } else if (download.state == Download.STATE_DOWNLOADING) {
                    listener.onDownloadChanged(
                        download.request.id,
                        2,
                        download.percentDownloaded.toInt()
                    )
                } else if (download.state == Download.STATE_COMPLETED) {
                    listener.onDownloadChanged(
                        download.request.id,
                        3,
                        download.percentDownloaded.toInt()
                    )
                    // Runs once per listener, so cached broadcast progress is cleared only when at
                    // least one listener is registered; after that getModuleProgress returns 0 for
                    // this id.
                    progressByModuleId.remove(download.request.id)
                } else if (download.state == Download.STATE_REMOVING) {
                    listener.onDownloadChanged(
                        download.request.id,
                        -1,
                        download.percentDownloaded.toInt()
                    )
                } else if (download.state == Download.STATE_STOPPED) {
                    listener.onDownloadChanged(
                        download.request.id,
                        1,
                        download.percentDownloaded.toInt()
                    )
                } else if (download.state == Download.STATE_FAILED) {
                    listener.onDownloadChanged(
                        download.request.id,
                        4,
                        download.percentDownloaded.toInt()
                    )
                }
            }
        }

        override fun onRequirementsStateChanged(
            downloadManager: DownloadManager,
            requirements: Requirements,
            notMetRequirements: Int
        ) {
            super.onRequirementsStateChanged(
                downloadManager,
                requirements,
                notMetRequirements
            )
        }

        override fun onWaitingForRequirementsChanged(
            downloadManager: DownloadManager,
            waitingForRequirements: Boolean
        ) {
            super.onWaitingForRequirementsChanged(
                downloadManager,
                waitingForRequirements
            )
        }

        override fun onIdle(downloadManager: DownloadManager) {
            super.onIdle(downloadManager)
        }

        override fun onDownloadsPausedChanged(
            downloadManager: DownloadManager,
            downloadsPaused: Boolean
        ) {
            super.onDownloadsPausedChanged(downloadManager, downloadsPaused)
        }

        /**
         * Reports -1, as for the removing state, without calling the default or changing the map.
         */
        override fun onDownloadRemoved(
            downloadManager: DownloadManager,
            download: Download
        ) {
            for (listener in listeners) {
                listener.onDownloadChanged(
                    download.request.id,
                    -1,
                    download.percentDownloaded.toInt()
                )
            }
        }
    }

    /**
     * The receiver matches on actionProgress and reads the id and progress extras under these
     * names, so a sender must use the same strings; the setters are private and nothing here
     * reassigns them.
     */
    companion object {
        var downloadIdExtra = "downloadId"
            get() = field
            private set
        var progressExtra = "progress"
            get() = field
            private set
        var actionProgress = "progress_constant"
            get() = field

        private set
    }
}
