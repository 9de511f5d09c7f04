/*
 * Tells ListAdapter how to diff downloaded-course lists. Any pair in which either item is not a
 * DownloadedCourses counts as different.
 */
package app.downloads.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courses.DownloadedCourses

class DownloadedCoursesDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DownloadedCourses && newItem is DownloadedCourses) {
            oldItem.courseId == newItem.courseId
        } else false
    }

    /**
     * Only the id and the video count are compared, so a change to the course name alone does not
     * rebind the row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DownloadedCourses && newItem is DownloadedCourses) {
            oldItem.courseId == newItem.courseId && oldItem.count == newItem.count
        } else false
    }
}
