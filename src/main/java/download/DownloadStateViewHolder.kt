/*
 * Shows one download action as a label and icon. A tap picks a module action from the item's state
 * and then notifies the download-state listener.
 */
package download

import androidx.recyclerview.widget.RecyclerView
import app.course.ui.CourseModuleActionListener
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import coursebinding.ItemDownloadStateBinding

class DownloadStateViewHolder(private val binding: ItemDownloadStateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        downloadStateAction: DownloadStateActions,
        actionCallback: CourseModuleActionListener?,
        downloadStateListener: DownloadStateListener
    ) {

        binding.actionText.text = downloadStateAction.actionName

        binding.actionImg.setBackgroundResource(downloadStateAction.actionIcon)

        // A new view type is made on each bind, and its id is set only when the item has a
        // moduleId.
        val moduleItemViewType = ModuleItemViewType()

        val moduleId = downloadStateAction.moduleId
        if (moduleId != null) {
            moduleItemViewType.id = moduleId
        }

        itemView.setOnClickListener {

            // State 0 selects, 1 attempts and 2 runs the secondary action. Any other state calls
            // no action callback, and a null actionCallback skips all three.
            if (downloadStateAction.state == 0) {

                actionCallback?.onItemSelected(moduleItemViewType)

            } else if (downloadStateAction.state == 1) {

                actionCallback?.onItemAttempted(moduleItemViewType)

            } else if (downloadStateAction.state == 2) {

                actionCallback?.onSecondaryAction(moduleItemViewType)

            }

            // Runs on every tap, whether or not an action callback fired.
            downloadStateListener.onDownloadAction()
        }
    }
}
