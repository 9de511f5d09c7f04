/*
 * RecyclerView row shown when an exam search finds nothing. The factory inflates the layout, and
 * bindNotFound fills both texts from string resources and attaches a click handler. A click first
 * records an ExamTargetSearchedClickedEvent in the shared onboarding view model and then opens the
 * request-new-exam sheet. The handler is attached on every bind, so each bind replaces the
 * previous listener.
 */
package app.onboarding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RequestNewExamSearchSubtitleItemBinding
import app.onboarding.events.ExamTargetSearchedClickedEvent
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.onboarding.versionC.requestexam.RequestNewExamRvFragment
import com.dornerio.tbapp.resource_module.R

class NoExamViewHolder(
    private val context: Context,
    private val binding: RequestNewExamSearchSubtitleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Call this from the adapter's bind step. The click listener captures the given view model, so
     * clicks on a recycled holder use the view model from its latest bind.
     */
    fun bindNotFound(onboardingSharedViewModel: OnboardingSharedViewModel) {
        binding.x.text = itemView.context.getString(R.string.could_not_find_exam)
        binding.y.text = itemView.context.getString(R.string.request_exam)
        bindRequestClick(onboardingSharedViewModel)
    }

    private fun bindRequestClick(onboardingSharedViewModel: OnboardingSharedViewModel) {
        binding.y.setOnClickListener {
            requestExam(onboardingSharedViewModel)
        }
    }

    private fun requestExam(onboardingSharedViewModel: OnboardingSharedViewModel) {

        // The event is published before the sheet opens, so anything observing searchResultsLive
        // sees the click even if showing the sheet fails.
        onboardingSharedViewModel.searchResultsLive.value =
            ExamTargetSearchedClickedEvent()
        // The item view must have been inflated with an AppCompatActivity context itself. A themed
        // wrapper context makes this cast throw a ClassCastException.
        val itemContext = itemView.context as AppCompatActivity
        RequestNewExamRvFragment.show(
            itemContext.supportFragmentManager
        )
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): NoExamViewHolder {
            // The attachToParent flag is false because RecyclerView attaches the row itself.
            // Passing the parent only supplies layout params.
            val binding = DataBindingUtil.inflate<RequestNewExamSearchSubtitleItemBinding>(
                inflater,
                com.dornerio.tbapp.onboarding.R.layout.request_new_exam_search_subtitle_item,
                viewGroup,
                false
            )
            return NoExamViewHolder(
                context,
                binding
            )
        }
    }

}
