/*
 * Binds one feedback answer option to a checkable button and reports selections to
 * SyriLinSharedViewModel. A tap on either the container or the button checks the button. The
 * checked-change listener then forwards the option id and the question id to onOptionSelected.
 * Unchecking reports nothing.
 */
package feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFeedbackOptionBinding
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option
import com.dornerio.tbapp.tb_super.R

class FeedbackOptionViewHolder(private val binding: ItemFeedbackOptionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        val factory = Factory()
        private val layoutRes = R.layout.layout_super_feedback_option_item
    }

    class Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): FeedbackOptionViewHolder {
            val binding = DataBindingUtil.inflate<ItemFeedbackOptionBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )

            return FeedbackOptionViewHolder(binding)
        }

        val layoutId: Int
            get() = layoutRes
    }

    fun bind(
        clickListener: SyriLinSharedViewModel,
        feedbackFormQuestionOption: Option,
        questionId: String,
    ) {
        with(binding) {
            with(feedbackFormQuestionOption) {
                optionButton.text = text
                // This runs while the previous bind's listener is still attached, but that
                // listener reports only on true, so clearing a recycled row sends nothing.
                optionButton.isChecked = false
                // The container acts as a larger tap target, and its click routes through the
                // checked-change listener below.
                optionContainer.setOnClickListener { view -> onRootClick(view) }
                optionButton.setOnCheckedChangeListener { compoundButton, b ->
                    onOptionChecked(clickListener, feedbackFormQuestionOption, questionId, compoundButton, b)
                }
            }
        }
    }

    private fun onOptionChecked(
        clickListener: SyriLinSharedViewModel,
        feedbackFormQuestionOption: Option,
        questionId: String,
        compoundButton: CompoundButton,
        b: Boolean,
    ) {
        if (b) {
            // A null option id is passed on as an empty string.
            clickListener.onOptionSelected(feedbackFormQuestionOption.id ?: "", questionId)
        }
    }

    private fun onRootClick(view: View) {
        // Setting an already-checked button does not fire the checked-change listener, so repeated
        // taps on one row report only once.
        binding.optionButton.isChecked = true
    }
}
