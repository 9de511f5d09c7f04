/*
 * Both checks use the same equality, so an item whose equals result changes is handled as removed
 * and inserted rather than updated; other types fail the cast.
 */
package app.unenrolled

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses

class UnenrolledClassDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as UnenrolledClasses == newItem as UnenrolledClasses
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as UnenrolledClasses == newItem as UnenrolledClasses
    }
}
