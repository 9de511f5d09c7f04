package downloads

import android.view.View
import android.widget.ImageView
import app.course.ui.CourseModuleActionListener
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * Shows a module's download state on its download view and hands a tap to the action listener:
 * a finished or running download is removed, any other state starts the download.
 * States are the download tracker's (-1 none, 0 queued, 1 stopped, 2 downloading, 3 done, 4 failed).
 */
class DownloadStateHelper {

    fun bindDownloadState(
        view: View,
        item: ModuleItemViewType,
        state: Int,
        listener: CourseModuleActionListener?,
        enabled: Boolean = true
    ) {
        item.downloadState = state
        val done = state == STATE_COMPLETED
        val running = state == STATE_QUEUED || state == STATE_DOWNLOADING
        (view as? ImageView)?.setImageResource(if (done) R.drawable.ic_download_complete else R.drawable.download_icon)
        view.alpha = if (running) 0.5f else 1f
        view.isEnabled = enabled
        view.setOnClickListener {
            if (listener == null) return@setOnClickListener
            if (done || running) listener.onSecondaryAction(item) else listener.onItemSelected(item)
        }
    }

    fun bindState(
        view: View,
        item: ModuleItemViewType,
        state: Int,
        listener: CourseModuleActionListener?,
        enabled: Boolean = true
    ) = bindDownloadState(view, item, state, listener, enabled)

    companion object {
        const val STATE_QUEUED = 0
        const val STATE_DOWNLOADING = 2
        const val STATE_COMPLETED = 3
    }
}
