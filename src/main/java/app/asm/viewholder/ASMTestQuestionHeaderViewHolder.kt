/*
 * Shows a test question's header row: a "Question N" label, a star for its mark-for-review state,
 * and report and mark controls. create inflates the layout through data binding, and bind fills
 * the views and sets the click handlers. Tapping the star or its text flips isMarked on the bound
 * item itself, swaps the icon and sends the new state to QuestionActions.onAnswerSubmitted. The
 * report icon and text pass the question id to onItemSelected. Because the item is changed in
 * place, a later bind of the same object shows the toggled state.
 */
package app.asm.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.QuestionHeaderBinding
import app.defaults.QuestionActions
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setClickListener
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.test.R

class ASMTestQuestionHeaderViewHolder(
    val binding: QuestionHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.asm_test_question_header

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ASMTestQuestionHeaderViewHolder {
            // Passing false leaves attaching the view to RecyclerView, which adds item views to
            // the parent itself.
            val binding = DataBindingUtil.inflate<QuestionHeaderBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return ASMTestQuestionHeaderViewHolder(binding)
        }
    }

    fun bind(item: ASMTestQuestionHeader, questionActions: QuestionActions?) {
        // For example, questionNumber 3 gives the localized question string followed by " 3".
        binding.markQuestionText.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.question) + " " + item.questionNumber

        // The icon is set on every bind because holders are reused, so a recycled holder would
        // otherwise keep the previous item's star.
        if (item.isMarked) {
            binding.markQuestionIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.test_analysis_rating_bar_star_full)
        } else {
            // The unmarked star is read from the theme attribute ic_star, so it follows the
            // current theme, while the marked star is a fixed drawable.
            binding.markQuestionIv.setImageResource(
                ThemeUtils.getStyledResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.ic_star
                )
            )
        }

        // A null questionActions makes both report taps do nothing.
        binding.reportQuestionIv.setClickListener {
            questionActions?.onItemSelected(item.questionId)
        }

        binding.reportQuestionTv.setClickListener {
            questionActions?.onItemSelected(item.questionId)
        }
        binding.markQuestionIv.setClickListener {
            // The toast appears only when a question becomes marked, not when it is unmarked.
            item.isMarked = !item.isMarked
            if (item.isMarked) {
                ToastUtils.showToast(itemView.context, itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mark_for_review))
                binding.markQuestionIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.test_analysis_rating_bar_star_full)
            } else {
                binding.markQuestionIv.setImageResource(
                    ThemeUtils.getStyledResourceId(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.ic_star
                    )
                )
            }
            // The listener gets the new mark state together with the attempted option and section,
            // so it can record the whole answer state in one call.
            questionActions?.onAnswerSubmitted(
                item.formattedCurrentQuestion,
                item.questionId,
                item.isMarked,
                item.attemptedOption,
                item.sectionNumber
            )
        }

        // This repeats the star handler step for step, so a change to one must be made to the
        // other.
        binding.markQuestionTv.setClickListener {
            item.isMarked = !item.isMarked
            if (item.isMarked) {
                ToastUtils.showToast(itemView.context, itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mark_for_review))
                binding.markQuestionIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.test_analysis_rating_bar_star_full)
            } else {
                binding.markQuestionIv.setImageResource(
                    ThemeUtils.getStyledResourceId(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.ic_star
                    )
                )
            }
            questionActions?.onAnswerSubmitted(
                item.formattedCurrentQuestion,
                item.questionId,
                item.isMarked,
                item.attemptedOption,
                item.sectionNumber
            )
        }
    }
}
