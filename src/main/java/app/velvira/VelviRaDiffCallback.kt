package app.velvira

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.velviRa.VelviRaInfo

/**
 * Only VelviRaInfo items are ever matched; any other item type is always treated as a new,
 * changed item.
 */
class VelviRaDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        if (oldItem is VelviRaInfo && newItem is VelviRaInfo)
            // Items are matched by title alone, so two entries with the same title count as one
            // item.
            return oldItem.title == newItem.title
        return false
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        if (oldItem is VelviRaInfo && newItem is VelviRaInfo)
            return oldItem == newItem
        return false
    }
}
