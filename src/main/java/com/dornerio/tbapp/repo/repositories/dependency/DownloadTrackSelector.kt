/*
 * Runs the track choice for one module download. The constructor starts DownloadHelper.prepare
 * with this object as its callback, and onPrepared builds a TrackSelectionDialog over the mapped
 * tracks of period 0. If a resolution preference is stored, the dialog's selections are applied at
 * once; otherwise the dialog is shown and its click callback applies them. Applying copies the
 * dialog's overrides into the helper, builds a request keyed by moduleId that carries the
 * serialized ModuleItemViewType, and sends it to VideoDownloadService. A dismissal or a failed
 * show reports the module as removed to every listener and releases the helper.
 */
package com.dornerio.tbapp.repo.repositories.dependency

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.repositories.dependency.trackSelection.TrackSelectionDialog
import com.dornerio.tbapp.service.VideoDownloadService
import app.goal.state.AppPrefs
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

class DownloadTrackSelector(
    private val context: Context,
    private val moduleId: String,
    private val fragmentManager: FragmentManager,
    private val downloadHelper: DownloadHelper,
    private val maxSize: Double,
    private val moduleItemViewType: ModuleItemViewType,
    private val listeners: CopyOnWriteArraySet<DownloadTracker.DownloadListener>,
    private val downloadSizes: ArrayList<DownloadSize>?
) : DownloadHelper.Callback,
    DialogInterface.OnClickListener,
    DialogInterface.OnDismissListener {
    private var trackSelectionDialog: TrackSelectionDialog? = null

    private lateinit var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo

    init {
        // Preparation starts as soon as the object is constructed, and results come back through
        // onPrepared or onPrepareError.
        downloadHelper.prepare(this)
    }

    // DownloadHelper.Callback implementation.
    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
        mappedTrackInfo = downloadHelper.getMappedTrackInfo( /* periodIndex= */0)
        // The dialog is built even when it will not be shown, because applySelectedTracks reads
        // hasSelectableTracks and getTrackOverrides from it.
        trackSelectionDialog =
            TrackSelectionDialog.createInstance(
                maxSize,
                mappedTrackInfo,
                DefaultTrackSelector(context),
                false,
                true,
                this,
                this,
                downloadSizes ?: arrayListOf()
            )
        // a stored resolution preference skips the selection dialog
        if (AppPrefs.getVideoDownloadResolutionKey().toInt() >= 0) {
            applySelectedTracks()
        } else {
            try {
                // If show fails, for example after the state has been saved, listeners are told
                // the download was removed and the helper is released.
                trackSelectionDialog?.show(fragmentManager, null)
            } catch (exception: Exception) {
                listeners.forEach {
                    it.onDownloadChanged(moduleId, -1, 0)
                    it.onDownloadRemoved(moduleId)
                }
                trackSelectionDialog = null
                downloadHelper.release()
            }
        }
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        // The only response to a preparation failure is a long toast shown with the application
        // context.
        Toast.makeText(context.applicationContext, "Error", Toast.LENGTH_LONG)
            .show()
    }

    fun dismissDialog() {
        // The helper is released before the dialog is dismissed, and the dialog is dismissed only
        // if it is visible.
        downloadHelper.release()
        if (trackSelectionDialog != null) {
            if (trackSelectionDialog?.isVisible == true) {
                trackSelectionDialog?.dismiss()
            }
        }
    }

    // DialogInterface.OnClickListener implementation.
    override fun onClick(dialog: DialogInterface, which: Int) {
        applySelectedTracks()
    }

    private fun applySelectedTracks() {
        // Renderer indices come from the mapped track info of period 0 and are used for every
        // period. Each period's selections are cleared first, so repeated calls do not stack up.
        // This needs onPrepared to have run, because mappedTrackInfo is lateinit and the dialog is
        // read with !!.
        for (periodIndex in 0 until downloadHelper.periodCount) {
            downloadHelper.clearTrackSelections(periodIndex)
            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (trackSelectionDialog!!.hasSelectableTracks(i)) {
                    val defaultTrackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context)
                    downloadHelper.addTrackSelectionForSingleRenderer(
                        periodIndex,
                        i,
                        defaultTrackSelectorParameters,
                        trackSelectionDialog!!.getTrackOverrides(i)
                    )
                }
            }
        }
        startDownloadService(buildDownloadRequest())
    }

    /**
     * moduleId becomes the download id, and the serialized model becomes the request data that
     * DownloadNotificationFactory later deserializes.
     */
    private fun buildDownloadRequest(): DownloadRequest =
        downloadHelper.getDownloadRequest(moduleId, ObjectSerializer.serialize(moduleItemViewType))

    override fun onDismiss(dialogInterface: DialogInterface) {
        // Listeners get the same pair of calls as for a failed show in onPrepared.
        listeners.forEach {
            it.onDownloadChanged(moduleId, -1, 0)
            it.onDownloadRemoved(moduleId)
        }

        trackSelectionDialog = null
        downloadHelper.release()
    }

    private fun startDownloadService(downloadRequest: DownloadRequest) {
        // Listeners hear onDownloadsUpdated before the request is sent.
        listeners.forEach {
            it.onDownloadsUpdated()
        }
        // With foreground set to false, the service is started as an ordinary service rather than
        // a foreground one.
        DownloadService.sendAddDownload(
            context,
            VideoDownloadService::class.java,
            downloadRequest,  /* foreground= */
            false
        )
    }
}
