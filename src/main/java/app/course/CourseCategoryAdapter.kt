/*
 * Renders a mixed category list of TitleItem, EnrolledClassData, UnenrolledClass and Course items.
 * getItemViewType maps each item class to a layout id, onCreateViewHolder builds the holder for
 * that id, and onBindViewHolder picks the bind by holder type and casts the item to match. Course
 * rows report taps through one shared courseClickListener into the view model, while
 * enrolled-class rows receive the view model directly. CategoryDiff keys only unenrolled classes
 * by course id; every other row compares by identity.
 */
package app.course

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.CourseItemBinding
import app.course.viewholders.BaseCourseViewHolder
import app.databinding5.TitleBinding
import app.search.adapters.CourseViewHolder
import app.viewholder.CourseProgressViewHolder
import app.viewholder.TitleViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.CoursesCategoryResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * The courses of one category: headings, the student's enrolled classes with their progress, and
 * the courses still open to join. Taps go to the view model (a course opens its page, an enrolled
 * class its dashboard). fragmentManager is kept for rows that open sheets.
 */
class CourseCategoryAdapter(
    private val context: Context,
    private val viewModel: CourseViewModel,
    private val fragmentManager: FragmentManager,
    private val screenName: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiff()) {

    /**
     * One listener is created per adapter and shared by every course row, so binding a row
     * allocates no listener.
     */
    private val courseClickListener = object : BaseCourseViewHolder.CourseClickListener {
        override fun onCourseClick(course: Course) = viewModel.onCourseClicked(course)
    }

    /**
     * Layout resource ids double as view types, which keeps them distinct. UnenrolledClass and
     * plain Course share course_item because both end up binding a Course. Any other item gets 0.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TitleItem -> R.layout.courses_title_item
        is EnrolledClassData -> R.layout.course_progress_item
        is CoursesCategoryResponse.UnenrolledClass, is Course -> R.layout.course_item
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An item of unknown type reaches here with view type 0 and falls to else, so an
        // unsupported item fails when its row is created.
        return when (viewType) {
            R.layout.courses_title_item ->
                TitleViewHolder(DataBindingUtil.inflate<TitleBinding>(inflater, viewType, parent, false), context)
            R.layout.course_progress_item -> CourseProgressViewHolder.create(inflater, parent)
            R.layout.course_item ->
                CourseViewHolder(context, DataBindingUtil.inflate<CourseItemBinding>(inflater, viewType, parent, false), screenName)
            else -> throw IllegalArgumentException("No row for view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This branches on the holder, not the item. Each holder was created from its item's view
        // type, so each cast matches its row. A course_item row unwraps an UnenrolledClass to its
        // course; anything else there is cast to Course.
        when (holder) {
            is TitleViewHolder -> holder.bind(item as TitleItem)
            is CourseProgressViewHolder -> holder.bind(context, viewModel, item as EnrolledClassData)
            is CourseViewHolder -> holder.bind(
                courseClickListener,
                if (item is CoursesCategoryResponse.UnenrolledClass) item.course else item as Course
            )
        }
    }

    private class CategoryDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            // Two UnenrolledClass wrappers from separate responses with the same course._id count
            // as one row, so the row is updated in place. A TitleItem rebuilt on each load fails
            // the === check, so it is removed and reinserted.
            oldItem is CoursesCategoryResponse.UnenrolledClass && newItem is CoursesCategoryResponse.UnenrolledClass ->
                oldItem.course._id == newItem.course._id
            else -> oldItem === newItem
        }

        /**
         * This runs only for rows judged the same, and equals decides whether the bound row is
         * refreshed.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
