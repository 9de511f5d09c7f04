/*
 * Diffs lessons by _id for identity and by reminderFlag for contents, so of a kept lesson's fields
 * only a reminderFlag change rebinds it.
 */
package app.course.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class LessonDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Lesson && newItem is Lesson -> {
                // Identity here is the id, and the reminder flag is compared as contents.
                oldItem._id == newItem._id
            }
            else -> {
                // Any non-Lesson pair, including a lesson against another type, counts as the same
                // item.
                true
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Lesson && newItem is Lesson -> {
                oldItem.reminderFlag == newItem.reminderFlag
            }
            else -> {
                // Such pairs are also reported unchanged and are never rebound.
                true
            }
        }
    }
}
