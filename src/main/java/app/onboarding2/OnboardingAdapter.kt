/*
 * Shows a mixed onboarding list of popular courses, search rows, subtitles, section titles and
 * super groups in a RecyclerView. Each item's class picks a layout resource id, that id serves as
 * the view type, and onCreateViewHolder builds the matching holder from it;
 * OnboardingItemDecoration reads the same ids through the adapter to set spacing. Only the holders
 * that take them receive the shared view model or the selection-mode flag.
 */
package app.onboarding2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.onboarding.viewholders.PopularCourseViewHolder
import app.onboarding.viewholders.SearchItemViewHolder
import app.onboarding.viewholders.SectionTitleViewHolder
import app.onboarding.viewholders.SubtitleViewHolder
import app.onboarding.viewholders.SuperGroupViewHolder

import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.models.onboarding.models.SuperGroup
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.onboarding.R
import app.onboarding.items.OnboardingSubtitle
import app.onboarding.items.SearchItem

class OnboardingAdapter(
    private val context: Context,
    private val onboardingSharedViewModel: OnboardingSharedViewModel,
    private val isSelectionMode: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

    /**
     * Layout ids double as view types, so each id returned here needs a matching branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is PopularCourse -> R.layout.popular_course_tag
            is SearchItem -> R.layout.onboarding_search_rv_item
            is OnboardingSubtitle -> R.layout.onboarding_subtitle_rv_item
            is SectionTitleViewType2 -> R.layout.exam_item_section_title
            is SuperGroup -> R.layout.exam_category_rv_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because the holder was built from the layout that this same item's class
        // chose in getItemViewType; for example, a SuperGroup yields exam_category_rv_item and so
        // a SuperGroupViewHolder.
        when (holder) {
            is PopularCourseViewHolder -> holder.bind(item as PopularCourse, onboardingSharedViewModel, isSelectionMode)
            is SubtitleViewHolder -> holder.bind(item as OnboardingSubtitle)
            is SectionTitleViewHolder -> holder.bind(item as SectionTitleViewType2)
            is SearchItemViewHolder -> holder.bind(item as SearchItem, isSelectionMode)
            is SuperGroupViewHolder -> holder.bind(item as SuperGroup, onboardingSharedViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, while each holder's create also receives
        // the context passed to the adapter's constructor.
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.popular_course_tag -> PopularCourseViewHolder.create(context, inflater, parent)
            R.layout.onboarding_subtitle_rv_item -> SubtitleViewHolder.create(context, inflater, parent)
            R.layout.exam_item_section_title -> SectionTitleViewHolder.create(context, inflater, parent)
            R.layout.onboarding_search_rv_item -> SearchItemViewHolder.create(context, inflater, parent)
            R.layout.exam_category_rv_item -> SuperGroupViewHolder.create(context, inflater, parent)
            else -> null
        }
        return viewHolder!!
    }
}
