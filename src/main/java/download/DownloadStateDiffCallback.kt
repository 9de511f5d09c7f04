package download

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions

// Items are never treated as the same, so every submitted list is fully rebound
class DownloadStateDiffCallback : DiffUtil.ItemCallback<DownloadStateActions>() {
    override fun areItemsTheSame(
        oldItem: DownloadStateActions,
        newItem: DownloadStateActions
    ): Boolean {
        // Returning false here makes DiffUtil report a removal and an insertion for every row, so
        // there are no move or change animations.
        return false
    }

    override fun areContentsTheSame(
        oldItem: DownloadStateActions,
        newItem: DownloadStateActions
    ): Boolean {
        return false
    }
}
