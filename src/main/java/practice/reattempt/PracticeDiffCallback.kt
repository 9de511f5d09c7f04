/*
 * Tells DiffUtil when list items match. Only two FilterData with equal titles count as the same
 * item with the same contents, so every other pair, whatever its class, is treated as one removed
 * row plus one inserted row.
 */
package practice.reattempt

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.practice.models.FilterData

class PracticeDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is FilterData && newItem is FilterData) {
                        oldItem.title == newItem.title
                } else {
                        false
                }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is FilterData && newItem is FilterData) {
                        oldItem.title == newItem.title
                } else {
                        false
                }
        }
}
