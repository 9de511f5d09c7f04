/*
 * Matches two entries only when both are Instructor with equal id, using the same test for
 * content, so any non-Instructor pair is treated as a removal plus an insertion.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Instructor

class InstructorDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is Instructor && newItem is Instructor && oldItem.id == newItem.id)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is Instructor && newItem is Instructor && oldItem.id == newItem.id)
    }
}
