/*
 * Displays a mixed onboarding list in one RecyclerView made of section subtitles, targets, a
 * request-new-exam row and popular courses. getItemViewType turns each item's class into a layout
 * resource id, onCreateViewHolder matches that id to choose the holder, and onBindViewHolder
 * dispatches on the holder's class and casts the item to match. The shared view model and
 * enableFlag go to the target and course holders at bind time. The exam type is also passed to
 * target holders when they are created.
 */
package app.onboarding.examcategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.adapters.RequestExamViewHolder
import app.onboarding.items.OnboardingSubtitle
import app.onboarding.items.RequestNewExamItem
import app.onboarding.viewholders.PopularCourseViewHolder
import app.onboarding.viewholders.SubtitleViewHolder
import app.onboarding.viewholders.TargetViewHolder
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent.Companion.ExamType
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.onboarding.R

class OnboardingAdapter(
    private val context: Context,
    private val onboardingSharedViewModel: OnboardingSharedViewModel,
    private val examType: ExamType?,
    private val enableFlag: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExamCategoryDiffCallback(context)) {
    /**
     * Widened to public so OnboardingItemDecoration can read the item behind a child position when
     * it computes offsets.
     */
    public override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // Layout resource ids double as view types, so onCreateViewHolder can match on the same
        // constants; an item of any other class gets 0.
        return when (item) {
            is OnboardingSubtitle -> R.layout.exam_item_section_title
            is Target -> R.layout.onboarding_target_rv_item
            is RequestNewExamItem -> R.layout.request_new_exam_item
            is PopularCourse -> R.layout.popular_course_tag
            else -> 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)

        return when (viewType) {
            R.layout.exam_item_section_title -> {
                SubtitleViewHolder.create(context, layoutInflater, viewGroup)
            }
            R.layout.onboarding_target_rv_item -> {
                TargetViewHolder.create(context, layoutInflater, viewGroup, examType)
            }
            R.layout.request_new_exam_item -> {
                RequestExamViewHolder.create(context, layoutInflater, viewGroup)
            }
            R.layout.popular_course_tag -> {
                PopularCourseViewHolder.create(context, layoutInflater, viewGroup)
            }
            else -> {
                // Any view type with no branch, including the 0 given to an unlisted item class,
                // reaches null here and the !! below throws NullPointerException.
                null
            }
        }!!
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The casts hold because each holder class was created from the view type that the item's
        // own class produced; a holder of any other class is left unbound.
        when (holder) {
            is SubtitleViewHolder -> {
                holder.bind(item as OnboardingSubtitle)
            }

            is TargetViewHolder -> {
                // The skill flag is true only when examType equals TYPE_SKILL, so a null examType
                // binds targets as non-skill.
                holder.bind(item as Target, onboardingSharedViewModel, examType == ExamType.TYPE_SKILL, enableFlag)
            }

            is PopularCourseViewHolder -> {
                holder.bind(item as PopularCourse, onboardingSharedViewModel, enableFlag)
            }
            is RequestExamViewHolder -> {
                holder.bind()
            }
        }
    }
}
