/*
 * Binds one suggested or popular exam card and accepts either the common Target model or the
 * onboarding Target model. From each it reads the logo, title, student count, enrollment flag and
 * student images. Both bind paths feed the same helpers, and bindClickAndEnroll sets the two click
 * actions: opening the exam screen with an analytics event, and posting an enroll toggle request
 * on the EventBus. The card does not change its own enrollment display on click; it shows whatever
 * flag it was last bound with.
 */
package app.dashboard.examcards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ItemSuggestedExamBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.base.utils.setOnDebouncedClickListener
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.models.onboarding.Target as OnboardingTarget
import app.analytics.events.ExamScreenEvent
import app.imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus
import app.shared.NumberFormatting

class SuggestedExamViewHolder(
    private val context: Context,
    private val binding: ItemSuggestedExamBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val LAYOUT_RES = R.layout.item_suggested_exam

        @LayoutRes
        fun layoutRes() = LAYOUT_RES

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SuggestedExamViewHolder {
            return SuggestedExamViewHolder(
                context, DataBindingUtil.inflate(
                    inflater,
                    layoutRes(),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * A null logo skips the call, so no image load is started.
     */
    private fun loadLogo(logo: String?) {
        logo?.let {
            ImageLoader.loadNormalizedImage(
                context,
                binding.targetIv,
                it,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark
            )
        }
    }

    private fun bindTitleAndCount(title: String?, studentCount: Int) {
        binding.studentCountTv.text = NumberFormatting.formatThousands(studentCount)
        binding.targetTitleTv.text = title
    }

    /**
     * Only the common Target counts as suggested. The onboarding Target and any other object are
     * labelled Popular Exam.
     */
    private fun getSourceLabel(obj: Any): String {
        return when (obj) {
            is Target -> "Suggested Exam"
            else -> "Popular Exam"
        }
    }

    /**
     * A null title is sent as an empty string, and the first and last attribute values are fixed
     * for every call.
     */
    private fun trackExamOpened(title: String?, source: String) {
        AnalyticsTracker.track(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global ",
                    title ?: "",
                    source,
                    "global_exam_screen_explored"
                )
            ),
            context
        )
    }

    private fun updateEnrollState(isEnrolled: Boolean) {
        if (isEnrolled) {
            binding.addToExamTv.text = context.getString(com.dornerio.tbapp.resource_module.R.string.exam_added)
            binding.addToExamIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_download_complete)
        } else {
            binding.addToExamTv.text = context.getString(com.dornerio.tbapp.resource_module.R.string.add_to_my_exams)
            binding.addToExamIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_plus_svg)
        }
    }

    fun bindTarget(target: Target) {
        val logo = target.properties.logo
        val title = target.properties.title
        bindClickAndEnroll(target._id, target.isEnrolled, target)
        loadLogo(logo)
        bindTitleAndCount(title, target.stats.studentCount)
        updateEnrollState(target.isEnrolled)
        binding.studentImagesView.setImages(target.studentImages)
    }

    fun bindOnboardingTarget(target: OnboardingTarget) {
        val logo = target.properties.logo
        val title = target.properties.title
        bindClickAndEnroll(target.id, target.isEnrolled, target)
        loadLogo(logo)
        // The onboarding model's stats may be null, in which case the count is formatted from
        // zero.
        bindTitleAndCount(title, target.stats?.studentCount ?: 0)
        updateEnrollState(target.isEnrolled)
        binding.studentImagesView.setImages(target.studentImages)
    }

    /**
     * Objects of any other type are ignored, which leaves the views as they were from the previous
     * bind.
     */
    fun bind(any: Any) {
        when (any) {
            is Target -> {
                bindTarget(any)
            }
            is OnboardingTarget -> {
                bindOnboardingTarget(any)
            }
        }
    }

    /**
     * The listeners capture targetId, enrolled and anyTarget at bind time, so they are set again
     * on each bind for a recycled card to act on its current item.
     */
    fun bindClickAndEnroll(targetId: String, enrolled: Boolean, anyTarget: Any) {
        binding.root.setOnClickListener {
            ExamScreenActivity.launch(context, targetId)
            // The label is computed twice. For a common Target this yields the title "Opened Exam
            // from Suggested Exam" and the source "Suggested Exam".
            trackExamOpened(
                "Opened Exam from ${getSourceLabel(anyTarget)}",
                getSourceLabel(anyTarget)
            )
        }

        binding.addToExamTv.setOnDebouncedClickListener {
            // Posts the opposite of the bound flag along with the holder's current layoutPosition,
            // so an enrolled card asks for enrolled=false. The label and icon change only when the
            // card is bound again.
            EventBus.getDefault().post(EventBusTargetModel(targetId, !enrolled, layoutPosition, anyTarget))

        }
    }

}
