/*
 * Feeds a RecyclerView a mixed list of Course and Program items, each shown by its own card
 * holder. The view type of an item is the layout id of its holder. onCreateViewHolder picks the
 * holder by that id, and onBindViewHolder casts the item back by holder class. List updates go
 * through ListAdapter, which diffs the old and new lists with LessonDiffCallback before rows are
 * rebound.
 */
package app.course.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program

class CourseCategoryAdapter(
    private var context: Context,
    private val fragmentManager: FragmentManager,
    private val screenName: String,
    private val isCompact: Boolean
) : ListAdapter<Any?, RecyclerView.ViewHolder>(LessonDiffCallback()) {

    /**
     * A Course maps to SuggestedCourseViewHolder.layoutRes and a Program to
     * SuggestedProgramViewHolder.layoutId. Any other item, or a negative position, yields 0.
     * SpacingDecoration compares against the same ids to pick margins.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        var viewType = 0
        if (position >= 0) {
            when (getItem(position)) {
                is Course -> viewType = SuggestedCourseViewHolder.layoutRes
                is Program -> viewType = SuggestedProgramViewHolder.layoutId
                else -> 0
            }
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SuggestedCourseViewHolder -> holder.bind(item as Course)
            is SuggestedProgramViewHolder -> holder.bind(item as Program, isCompact)
        }
    }

    /**
     * Only the two layout ids build a holder. For any other view type, result stays null and the
     * final non-null assertion throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        var result: RecyclerView.ViewHolder? = null
        when (viewType) {
            SuggestedCourseViewHolder.layoutRes -> {
                result = SuggestedCourseViewHolder.create(
                    inflater,
                    parent,
                    fragmentManager,
                    screenName
                )
            }
            SuggestedProgramViewHolder.layoutId -> {
                result = SuggestedProgramViewHolder.create(inflater, parent, screenName)
            }
        }
        return result!!
    }

    /** Told when a course card of the list is tapped. */
    interface ItemClickListener {
        fun onCourseClicked(course: Course)
    }

}
