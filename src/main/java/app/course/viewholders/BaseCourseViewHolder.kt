package app.course.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.CourseItemBinding
import com.dornerio.tbapp.models.coursesCategory.Course

/**
 * The course card row (course_item). [bindCourse] routes a tap on the card to the click listener
 * set on the binding, so subclasses only choose that listener.
 */
abstract class BaseCourseViewHolder(
    protected val holderContext: Context,
    open val binding: CourseItemBinding?
) : RecyclerView.ViewHolder(binding!!.root) {

    /** Receives the course whose card is tapped. */
    interface CourseClickListener {
        fun onCourseClick(course: Course)
    }

    open fun bindCourse(course: Course) {
        itemView.setOnClickListener {
            (binding?.listener as? CourseClickListener)?.onCourseClick(course)
        }
    }
}
