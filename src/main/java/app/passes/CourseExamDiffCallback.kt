/*
 * Tells DiffUtil how to match rows of two kinds, StudentTarget and TargetExamCourseContent; any
 * other pair, including one of each type, counts as neither the same item nor the same content.
 */
package app.passes

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.students.StudentTarget

class CourseExamDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is StudentTarget && newItem is StudentTarget)
            return oldItem == newItem

        return oldItem is TargetExamCourseContent && newItem is TargetExamCourseContent
            && oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        if (oldItem is StudentTarget && newItem is StudentTarget)
            // Two equal targets are rebound only when their isEnrolled flag differs.
            return oldItem.isEnrolled == newItem.isEnrolled

        return oldItem is TargetExamCourseContent && newItem is TargetExamCourseContent
            && oldItem._id == newItem._id
    }
}
