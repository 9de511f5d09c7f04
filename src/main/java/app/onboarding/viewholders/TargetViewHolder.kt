/*
 * Shows one exam in an onboarding list and turns a tap into a selection change. bind fills in the
 * name and logo, ticks the box when the view model's selectedExams holds the exam, and points both
 * the tick box and the whole row at toggle. toggle decides by that selection, not by the box. It
 * sets the box, sends an analytics event and then tells the view model, passing the row position.
 * The Factory inflates the row unattached for the list.
 */
package app.onboarding.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DeselectedTargetEventBuilder
import app.analytics.SelectedTargetEventBuilder
import app.analytics.events.SelectedTargetAnalyticsEvent
import app.analytics.events.TargetRemovedEvent
import app.exams.ExamAddedEvent
import app.exams.ExamRemovedEvent
import app.exams.SelectedRvExam
import app.onboarding.databinding.OnboardingTargetRvItemBinding
import app.onboarding.events.ExamTargetSearchedClickedEvent
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent.Companion.ExamType
import com.dornerio.tbapp.onboarding.R

/**
 * One exam of an onboarding list with a tick box. Ticking adds the exam to the shared selection and
 * unticking removes it; the selection reports this row's position so only it is redrawn.
 */
class TargetViewHolder(
    private val context: Context,
    private val binding: OnboardingTargetRvItemBinding,
    private val examType: ExamType?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        target: Target,
        viewModel: OnboardingSharedViewModel,
        isSkill: Boolean,
        fromAddMoreExams: Boolean,
        fromSearch: Boolean = false
    ) {
        binding.targetNameTv.text = target.properties.title
        DimenResolver.loadImage(context, binding.targetIv, target.properties.logo, R.drawable.ic_default_exam)
        // Set on every bind because rows are reused for other exams; without it, a recycled row
        // would keep the previous exam's tick.
        binding.targetCheckBox.isChecked = viewModel.selectedExams.contains(SelectedRvExam(target.id))
        // A CheckBox flips its own state before its click listener runs, so toggle sets isChecked
        // again from the selection to keep the two in step.
        binding.targetCheckBox.setOnClickListener { toggle(target, viewModel, isSkill, fromAddMoreExams, fromSearch) }
        binding.root.setOnClickListener { toggle(target, viewModel, isSkill, fromAddMoreExams, fromSearch) }
    }

    private fun toggle(
        target: Target,
        viewModel: OnboardingSharedViewModel,
        isSkill: Boolean,
        fromAddMoreExams: Boolean,
        fromSearch: Boolean
    ) {
        val title = target.properties.title ?: ""
        val pageType = if (fromAddMoreExams) "ExamPage" else "OnboardingV3"
        val groups = superGroups(target)
        // Read at tap time, not bind time, so it follows moves in the list. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        val position = bindingAdapterPosition
        if (viewModel.selectedExams.contains(SelectedRvExam(target.id))) {
            binding.targetCheckBox.isChecked = false
            val attributes = DeselectedTargetEventBuilder().apply {
                setTargetName(title)
                setSource("Onboarding")
                setPageType(pageType)
            }
            AnalyticsTracker.trackEvent(TargetRemovedEvent(attributes), itemView.context)
            viewModel.onExamRemoved(ExamRemovedEvent(target.id, title, target.properties.logo, groups, position))
        } else {
            binding.targetCheckBox.isChecked = true
            val attributes = SelectedTargetEventBuilder().apply {
                setTargetName(title)
                setSource("Onboarding")
                setPageType(pageType)
                setSection(section(target, isSkill, fromSearch))
            }
            AnalyticsTracker.trackEvent(SelectedTargetAnalyticsEvent(attributes), itemView.context)
            viewModel.onExamAdded(ExamAddedEvent(target.id, title, target.properties.logo, groups, position))
            // Only a selection made from search results posts this; unticking from search posts
            // nothing.
            if (fromSearch) {
                viewModel.searchResultsLive.value = ExamTargetSearchedClickedEvent("TargetClicked")
            }
        }
    }

    /** Where the exam was picked: the search, or the group and category list it was shown under. */
    private fun section(target: Target, isSkill: Boolean, fromSearch: Boolean): String {
        // Search ignores examType: a search for skills gives "Search - Skills", and any other
        // search gives "Search - Target".
        if (fromSearch) return if (isSkill) "Search - Skills" else "Search - Target"
        val kind = when (examType) {
            ExamType.TYPE_SKILL -> "Skills"
            ExamType.TYPE_STATE -> "State"
            else -> "Target"
        }
        // Example: category "Banking", no selected supergroup and examType TYPE_STATE give
        // "Banking -  - State", with the missing part left empty between the dashes.
        return "${target.targetCategory ?: ""} - ${target.selectedSupergroup ?: ""} - $kind"
    }

    /** The exam's groups followed by its states, as the selection keeps them. */
    private fun superGroups(target: Target): List<SuperGroupInfo> {
        // Groups come before states. Two supergroups and one state tag give three entries in that
        // order, and a null list adds nothing.
        val tags = target.properties.superGroupInfo.orEmpty() + target.properties.stateTags.orEmpty()
        // A missing id becomes an empty string, and a missing isPrimary counts as false.
        return tags.map { SuperGroupInfo(it._id ?: "", it.isPrimary == true, it.title, it.state) }
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            examType: ExamType?
        ): TargetViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view to the list
            // itself.
            val binding = DataBindingUtil.inflate<OnboardingTargetRvItemBinding>(
                inflater, R.layout.onboarding_target_rv_item, viewGroup, false
            )
            return TargetViewHolder(context, binding, examType)
        }
    }
}
