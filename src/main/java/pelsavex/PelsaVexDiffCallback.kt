/*
 * Tells ListAdapter how to compare rows: two ZoomTestContentData items are the same item when they
 * are equal, and they have the same contents when their imageUrl values match. Any pair that
 * involves another type counts as different, so those rows are replaced rather than rebound.
 */
package pelsavex

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentData

class PelsaVexDiffCallback : DiffUtil.ItemCallback<Any>() {
    public override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ZoomTestContentData && newItem is ZoomTestContentData) {
            oldItem == newItem
        } else {
            false
        }
    }

    public override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ZoomTestContentData && newItem is ZoomTestContentData) {
            oldItem.imageUrl == newItem.imageUrl
        } else {
            false
        }
    }
}
