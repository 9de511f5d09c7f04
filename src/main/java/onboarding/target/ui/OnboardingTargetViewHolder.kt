/*
 * Binds one selectable exam row in an onboarding list to the shared OnboardingSharedViewModel,
 * whose selectedExams collection decides the checkbox state. Each bind stores the view model, then
 * sets the check state, logo and name, and replaces the checkbox listener. A tap checks the
 * current selection: an already selected exam is tracked as a removed target and sent to
 * onExamRemoved, otherwise it is sent to onExamAdded. The holder keeps no selection state of its
 * own and leaves the change to the view model.
 */
package onboarding.target.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DeselectedTargetEventBuilder
import app.analytics.events.TargetRemovedEvent
import app.exams.ExamAddedEvent
import app.exams.ExamRemovedEvent
import app.exams.SelectedRvExam
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.resource_module.R
import databinding.OnboardingTargetItemBinding

class OnboardingTargetViewHolder(
        private val context: Context,
        private val binding: OnboardingTargetItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on each bind and read by the selection and click handling; the listener is only attached
     * after it is assigned, so no tap can reach it uninitialised.
     */
    lateinit var viewModel: OnboardingSharedViewModel

    fun bind(
        target: SelectedRvExam,
        onboardingSharedViewModel: OnboardingSharedViewModel,
        isCategoryUsedInScreenClick: Boolean
    ) {
        // Assigned first because bindSelection and the click listener both read it.
        viewModel = onboardingSharedViewModel
        bindSelection(target)
        bindImage(target)
        bindTitle(target)
        bindClick(target, isCategoryUsedInScreenClick)
    }

    private fun bindClick(target: SelectedRvExam, isCategoryUsedInScreenClick: Boolean) {
        // setOnClickListener replaces the previous listener, so a recycled holder acts only on the
        // target from its latest bind.
        binding.targetCheckBox.setOnClickListener {
            toggleJoin(target, isCategoryUsedInScreenClick)
        }
    }

    private fun bindSelection(target: SelectedRvExam) {
        val (examId, courseName, courseImage, courseGroupInfoList) = target
        // The lookup builds a SelectedRvExam from examId alone, so whether it matches depends on
        // how SelectedRvExam equality treats its other fields.
        binding.targetCheckBox.isChecked = viewModel.selectedExams.contains(SelectedRvExam(examId))
    }

    private fun bindImage(target: SelectedRvExam) {
        // logo must be non-null, since the !! throws otherwise; ic_default_exam is passed as the
        // default drawable.
        DimenResolver.loadImage(
                context, binding.targetIv, target.logo!!, R.drawable.ic_default_exam
        )
    }

    private fun bindTitle(target: SelectedRvExam) {
        binding.targetNameTv.text = target.name
    }

    private fun toggleJoin(
        target: SelectedRvExam,
        isCategoryUsedInScreenClick: Boolean
    ) {
        // Destructuring follows SelectedRvExam's component order, so these six names take its
        // first six components by position, not by name.
        val (examId, courseName, courseImage, courseGroupInfoList, boolShareWithFirebase, isMultiExamGoal) = target
        // Selected means this tap deselects: an exam already in selectedExams goes to
        // joinSeriesWithTracking, which reports and removes it.
        if (viewModel.selectedExams.contains(SelectedRvExam(examId))) {
            joinSeriesWithTracking(
                    examId, courseName, courseImage, courseGroupInfoList, boolShareWithFirebase, isMultiExamGoal, isCategoryUsedInScreenClick
            )
        } else {
            joinSeries(
                    examId, courseName, courseImage, courseGroupInfoList, boolShareWithFirebase, isMultiExamGoal
            )
        }
    }


    private fun joinSeries(
            examId: String,
            courseName: String,
            courseImage: String?,
            courseGroupInfoList: List<SuperGroupInfo>,
            boolShareWithFirebase: Boolean,
            isMultiExamGoal : Boolean
    ) {
        viewModel.onExamAdded(
                ExamAddedEvent(
                        examId,
                        courseName,
                        courseImage,
                        courseGroupInfoList,
                        -2,
                        boolShareWithFirebase,
                                isMultiExamGoal
                )
        )
    }

    /**
     * This path removes the exam: it logs a TargetRemovedEvent naming the course, with screen
     * ExamPage when isCategoryUsedInScreenClick is true and OnboardingV3 otherwise, then calls
     * onExamRemoved with the same fields and -2 that joinSeries sends when adding.
     */
    private fun joinSeriesWithTracking(
        examId: String,
        courseName: String,
        courseImage: String?,
        courseGroupInfoList: List<SuperGroupInfo>,
        boolShareWithFirebase: Boolean,
        isMultiExamGoal : Boolean,
        isCategoryUsedInScreenClick: Boolean
    ) {
        val targetRemovedEvent = DeselectedTargetEventBuilder().apply {
            setTargetName(courseName)
            setCategory("Onboarding")
            setScreen(if (isCategoryUsedInScreenClick) "ExamPage" else "OnboardingV3")
        }
        // Tracking runs before the removal, using the item view's context rather than the
        // constructor's.
        AnalyticsTracker.trackEvent(
                TargetRemovedEvent(targetRemovedEvent), itemView.context
        )
        viewModel.onExamRemoved(
                ExamRemovedEvent(
                        examId,
                        courseName,
                        courseImage,
                        courseGroupInfoList,
                        -2,
                        boolShareWithFirebase,
                                isMultiExamGoal
                )
        )
    }
    companion object {
        fun create(
                context: Context, inflater: LayoutInflater, viewGroup: ViewGroup
        ): OnboardingTargetViewHolder {
            // attachToRoot is false because RecyclerView adds item views to the parent itself.
            val binding = DataBindingUtil.inflate<OnboardingTargetItemBinding>(
                    inflater,
                    com.dornerio.tbapp.onboarding.R.layout.onboarding_target_bottomsheet_item,
                    viewGroup,
                    false
            )

            return OnboardingTargetViewHolder(context, binding)
        }
    }
}
