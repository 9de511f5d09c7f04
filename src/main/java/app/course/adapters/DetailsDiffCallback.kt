/*
 * Treats two Details with equal names as the same, unchanged entry, and any pair that is not two
 * Details as matching too. Details named A and B therefore differ, while a String next to a
 * Details matches.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Details

class DetailsDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Details && newItem is Details -> {
                oldItem.name == newItem.name
            }
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Details && newItem is Details -> {
                oldItem.name == newItem.name
            }
            else -> true
        }
    }
}
