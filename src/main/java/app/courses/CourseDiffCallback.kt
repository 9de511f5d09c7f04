/*
 * Tells DiffUtil how to match items in a list that mixes enrolled courses, plain courses and title
 * rows. Identity comes from the enrolled class _id, the course _id or the title text. Content uses
 * equals for the two course types and the title text for titles. Two items of different types, or
 * of any other type, never match, so a type change is handled as a removal plus an insertion.
 */
package app.courses

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.TitleItem

class CourseDiffCallback(private val context: Context) :
    DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is EnrolledCourseData && newItem is EnrolledCourseData) {
            // Relies on the equals of EnrolledCourseData, so what counts as changed is whatever
            // that class compares.
            oldItem == newItem
        } else if (oldItem is Course && newItem is Course) {
            oldItem == newItem
        } else if (oldItem is TitleItem && newItem is TitleItem) {
            oldItem.title == newItem.title
        } else {
            false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is EnrolledCourseData && newItem is EnrolledCourseData) {
            // The identity of an enrolled item is read from the nested enrolledData.classes._id,
            // not from a field on the wrapper itself.
            oldItem.enrolledData.classes._id == newItem.enrolledData.classes._id
        } else if (oldItem is Course && newItem is Course) {
            oldItem._id == newItem._id
        } else if (oldItem is TitleItem && newItem is TitleItem) {
            // A title is both its identity and its content, so renaming a title replaces the row
            // instead of rebinding it.
            oldItem.title == newItem.title
        } else {
            false
        }
    }
}
