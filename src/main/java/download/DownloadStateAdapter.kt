/*
 * Lists the download actions for a module in a RecyclerView and compares submitted lists with
 * DownloadStateDiffCallback. Each row is inflated from download_state_item through data binding.
 * DownloadStateViewHolder binds each row and receives the item, the module action callback and the
 * download-state listener.
 */
package download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.CourseModuleActionListener
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import coursebinding.ItemDownloadStateBinding

class DownloadStateAdapter(
    private val context: Context,

    private val actionCallback: CourseModuleActionListener?,
    private val downloadStateListener: DownloadStateListener

) : ListAdapter<DownloadStateActions, RecyclerView.ViewHolder>(DownloadStateDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates DownloadStateViewHolder
        // instances.
        holder as DownloadStateViewHolder
        val currentItem = getItem(position)
        holder.bind(currentItem, actionCallback, downloadStateListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val itemDownloadStateBinding = DataBindingUtil.inflate<ItemDownloadStateBinding>(
            LayoutInflater.from(parent.context),
            R.layout.download_state_item, parent, false
        )
        return DownloadStateViewHolder(itemDownloadStateBinding)
    }
}
