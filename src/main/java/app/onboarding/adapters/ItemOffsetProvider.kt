/*
 * Adapts a mixed list of search rows for a RecyclerView. Each item's class picks a layout id,
 * which serves as the view type; that type picks the holder to create, and the holder's class
 * picks the bind call. OnboardingDiffCallback decides which rows change when a new list is
 * submitted.
 */
package app.onboarding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.items.RequestNewExamCta
import app.onboarding.items.RequestNewExamItem
import app.onboarding.items.SearchQueryItem
import app.onboarding.viewholders.TargetViewHolder
import app.onboarding2.OnboardingDiffCallback
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent.Companion.ExamType
import com.dornerio.tbapp.onboarding.R

/**
 * The onboarding search results: the query line, the matching exams with tick boxes, and the
 * exam request row ("not found" when nothing matched, a call to action under the matches).
 * getItem is public so OnboardingItemDecoration can space the rows by item.
 */
class ItemOffsetProvider(
    private val context: Context,
    private val onboardingSharedViewModel: OnboardingSharedViewModel,
    private val skillsMode: Boolean,
    private val fromAddMoreExams: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

    /**
     * Widened from protected to public without any change in behaviour.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * An item of any other class gets type 0, which onCreateViewHolder rejects with an exception.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchQueryItem -> R.layout.onboarding_subtitle_item
        is Target -> R.layout.onboarding_target_rv_item
        is RequestNewExamItem -> R.layout.request_new_exam_search_subtitle_item
        is RequestNewExamCta -> R.layout.request_new_exam_item
        else -> 0
    }

    /**
     * Rows inflate with the parent's inflater, but the holders receive the adapter's own context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.onboarding_subtitle_item -> SearchSubtitleViewHolder.create(context, inflater, parent)
            // skillsMode picks the exam type, so the same row layout serves both skill and exam
            // searches.
            R.layout.onboarding_target_rv_item -> TargetViewHolder.create(
                context, inflater, parent, if (skillsMode) ExamType.TYPE_SKILL else ExamType.TYPE_NORMAL_TARGET
            )
            R.layout.request_new_exam_search_subtitle_item -> NoExamViewHolder.create(context, inflater, parent)
            R.layout.request_new_exam_item -> RequestExamViewHolder.create(context, inflater, parent)
            else -> throw IllegalArgumentException("Unknown search row type $viewType")
        }
    }

    /**
     * The casts rely on each holder having been created from the view type of the same item. A
     * holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SearchSubtitleViewHolder -> holder.bindSearchSubtitle(item as SearchQueryItem)
            is TargetViewHolder -> holder.bind(item as Target, onboardingSharedViewModel, skillsMode, fromAddMoreExams, true)
            is NoExamViewHolder -> holder.bindNotFound(onboardingSharedViewModel)
            is RequestExamViewHolder -> holder.bind()
        }
    }
}
