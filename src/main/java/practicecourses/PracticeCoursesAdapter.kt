/*
 * Renders a mixed list in which PracticeTitleDashboard items become title headers and every other
 * item becomes a course card. getItemViewType picks the view type from the item's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item back by
 * holder type. The list must therefore hold only these two classes. Updates go through
 * ListAdapter.submitList, which compares the old and new lists with PracticeCourseDiffCallback.
 */
package practicecourses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.models.practice.models.PracticeCourseData.PracticeCourse
import de.greenrobot.event.EventBus
import practiceevents.PracticeCourseClickedEvent

/**
 * The practice dashboard: its title across the grid, then a card per course with its question
 * count. A tapped card posts [PracticeCourseClickedEvent].
 */
class PracticeCoursesAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PracticeCourseDiffCallback()) {

    /**
     * The header is recognised by its class, not by its position.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is PracticeTitleDashboard) TYPE_HEADER else TYPE_COURSE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.practice_item_header, parent, false))
        } else {
            CourseViewHolder(inflater.inflate(R.layout.practice_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(getItem(position) as PracticeTitleDashboard)
            is CourseViewHolder -> holder.bind(getItem(position) as PracticeCourse)
        }
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.practice_header_title)

        fun bind(item: PracticeTitleDashboard) {
            // item.title is a string resource id, resolved with the adapter's context.
            title.text = context.getString(item.title)
        }
    }

    private inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.practice_course_title)
        private val questions: TextView = itemView.findViewById(R.id.practice_course_questions)

        fun bind(course: PracticeCourse) {
            title.text = course.title
            questions.text = context.getString(R.string.practice_course_question_count, course.questionCount)
            // The listener is replaced on each bind, so a recycled card posts the course it shows
            // now.
            itemView.setOnClickListener {
                // Only the id, question count and title come from the course; the three flags are
                // false, the next text is empty and the last field is null.
                val courseInfo = CourseInfo(course.id, course.questionCount, false, false, false, course.title, "", null)
                EventBus.getDefault().post(PracticeCourseClickedEvent(courseInfo))
            }
        }
    }

    private class PracticeCourseDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Courses match by id, so a course whose title or count changed is updated in place. Other
         * items, such as the header, match only when they are of the same class and equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is PracticeCourse && newItem is PracticeCourse -> oldItem.id == newItem.id
            else -> oldItem.javaClass == newItem.javaClass && oldItem == newItem
        }

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        /**
         * Distinct values only; getItemViewType and onCreateViewHolder just compare against them.
         */
        const val TYPE_HEADER = 1
        const val TYPE_COURSE = 2
    }
}
