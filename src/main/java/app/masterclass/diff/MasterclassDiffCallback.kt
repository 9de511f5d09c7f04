/*
 * Tells DiffUtil how to match and compare entries in a list that mixes super groups, lessons and
 * other objects. Super groups match on id, and any other pairing of types falls back to comparing
 * hashCode values.
 */
package app.masterclass.diff

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class MasterclassDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is MCSuperGroup && newItem is MCSuperGroup -> {
                oldItem.id == newItem.id
            }

            // Two lessons count as the same item when their _id matches.
            oldItem is Lesson && newItem is Lesson -> {
                oldItem._id == newItem._id
            }

            else -> oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * Super groups count as unchanged only when they are equal by ==. Any other pair of types,
     * including mixed ones, compares hashCode values.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is MCSuperGroup && newItem is MCSuperGroup -> {
                oldItem == newItem
            }

            oldItem is Lesson && newItem is Lesson -> {
                oldItem == newItem || oldItem.reminderFlag == newItem.reminderFlag
            }

            else -> oldItem.hashCode() == newItem.hashCode()
        }

    }
}
