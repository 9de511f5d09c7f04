/*
 * Renders a mixed list of overview items in one RecyclerView. Each item's class picks a layout
 * resource id, and that id also serves as the view type. onCreateViewHolder maps the id back to a
 * holder, and onBindViewHolder casts the item to the type that holder expects. The two plain text
 * rows are built in code by LinesViewHolder, and unknown items fall back to an empty row.
 */
package course.overview

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.PassCourseOverviewTitleViewHolder
import app.course.holders.InstructorViewHolder2
import app.course.ui.OverviewDescriptionViewHolder
import app.subjectfilter.SubjectFilterViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_course.CourseFaqViewHolder
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.course.passCourse.PassCourseFeatures
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverview
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverviewTitle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import databinding.OverviewDescriptionBinding

/**
 * The rows of a course's overview tab as CourseRepo builds them: the course title and languages,
 * the description, the features, section titles, the subjects covered, the teachers and the FAQs.
 * With [hasDemo] the title row also says that a free demo is available.
 */
class CourseOverviewAdapter(private val hasDemo: Boolean) :
    ListAdapter<Any, RecyclerView.ViewHolder>(OverviewDiffCallback()) {

    /**
     * The layout id is returned as the view type, so types stay distinct across modules. Any class
     * not listed gets 0, which no resource id uses.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PassCourseOverview -> R.layout.item_pass_course_overview
        is PassCourseFeatures -> R.layout.item_pass_course_overview_features
        is WebViewItem -> R.layout.overview_description
        is PassCourseOverviewTitle -> PassCourseOverviewTitleViewHolder.getLayoutRes()
        is SubjectFilter -> com.dornerio.tbapp.doubt.R.layout.subject_filter_rv_item
        is Instructor -> InstructorViewHolder2.getLayoutId()
        is CourseFaqItem -> CourseFaqViewHolder.getLayoutId()
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both text rows inflate their own layout, whose root must be a LinearLayout for the
            // cast to hold. The lines are added to it at bind time.
            R.layout.item_pass_course_overview,
            R.layout.item_pass_course_overview_features ->
                LinesViewHolder(inflater.inflate(viewType, parent, false) as LinearLayout)
            R.layout.overview_description ->
                OverviewDescriptionViewHolder(OverviewDescriptionBinding.inflate(inflater, parent, false))
            PassCourseOverviewTitleViewHolder.getLayoutRes() -> PassCourseOverviewTitleViewHolder.create(inflater, parent)
            com.dornerio.tbapp.doubt.R.layout.subject_filter_rv_item -> SubjectFilterViewHolder.create(inflater, parent)
            InstructorViewHolder2.getLayoutId() -> InstructorViewHolder2.create(parent.context, inflater, parent)
            CourseFaqViewHolder.getLayoutId() -> CourseFaqViewHolder.create(inflater, parent)
            else -> LinesViewHolder(LinearLayout(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class decides the cast. The view type came from the same item's class, so
        // each item reaches the holder built for it.
        when (holder) {
            is LinesViewHolder -> when (item) {
                is PassCourseOverview -> holder.bindOverview(item, hasDemo)
                is PassCourseFeatures -> holder.bindFeatures(item)
            }
            is OverviewDescriptionViewHolder -> holder.bind(item as WebViewItem)
            is PassCourseOverviewTitleViewHolder -> holder.bind(item as PassCourseOverviewTitle)
            is SubjectFilterViewHolder -> holder.bind(item as SubjectFilter)
            is InstructorViewHolder2 -> holder.bind(item as Instructor)
            is CourseFaqViewHolder -> holder.bind(item as CourseFaqItem)
        }
    }

    /** A row of plain text lines: the title row (title, languages, demo) or the features row. */
    private class LinesViewHolder(private val container: LinearLayout) : RecyclerView.ViewHolder(container) {

        private fun addLine(text: String, bold: Boolean = false) {
            container.addView(TextView(container.context).apply {
                this.text = text
                if (bold) setTypeface(typeface, Typeface.BOLD)
            })
        }

        fun bindOverview(item: PassCourseOverview, hasDemo: Boolean) {
            // Holders are recycled, so old lines are removed first; otherwise lines from an
            // earlier bind would pile up.
            container.removeAllViews()
            // A null title or languages value skips its line. The free-demo line, when hasDemo is
            // set, always comes last.
            item.courseTitle?.let { addLine(it, bold = true) }
            item.courseLanguages?.let { addLine(it) }
            if (hasDemo) addLine(container.context.getString(R.string.free_demo))
        }

        /** Each feature is a (count, type) pair, shown as "count type". */
        fun bindFeatures(item: PassCourseFeatures) {
            container.removeAllViews()
            // For example, a Pair(12, "Mock Tests") shows as "12 Mock Tests"; any other element is
            // shown through toString.
            item.list.forEach { feature ->
                val text = if (feature is Pair<*, *>) "${feature.first} ${feature.second}" else feature.toString()
                addLine(text)
            }
            // The overview row has another view type, so only features rows reuse this holder, and
            // every features bind sets visibility again.
            container.visibility = if (item.list.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}

/** Rows are the same when equal; the list is rebuilt from each new overview. */
private class OverviewDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Equality is both the identity check and the content check. An item that changed at all is
     * therefore diffed as one row removed and another inserted, not as an update. The lint warning
     * about equals on Any is suppressed.
     */
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
