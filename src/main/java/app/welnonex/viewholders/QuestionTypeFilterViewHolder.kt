/*
 * Renders one question-type filter chip in a RecyclerView and sends taps back to the shared view
 * model. The adapter calls create to inflate the data-bound layout, then calls bind for each
 * position. bind sets the label, applies either the selected or the unselected styling, and
 * attaches a click listener that passes the item to selectQuestionType. Every bind recomputes all
 * of the styling, so a recycled holder never keeps the previous item's look.
 */
package app.welnonex.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TypeBindingBase
import app.goal.state.AppPrefs
import app.welnonex.TestSolutionSharedViewModel
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.test.R

class QuestionTypeFilterViewHolder(private val context: Context, private val binding: TypeBindingBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(questionTypeFiltersItem: QuestionTypeFiltersItem, viewModel: TestSolutionSharedViewModel) {
        if (questionTypeFiltersItem.doesCountExist) {
            // When a count exists, the label is the resource string followed by the count in
            // parentheses; for example, a label string "Label" with count 5 shows "Label (5)".
            binding.typeText.text = "${itemView.context.getString(questionTypeFiltersItem.textToShowInt)} (${questionTypeFiltersItem.count})"
        } else {
            binding.typeText.text = itemView.context.getString(questionTypeFiltersItem.textToShowInt)
        }

        if (questionTypeFiltersItem.isSelected) {
            binding.root.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_dodger_blue_14dp)
            binding.typeText.setTextColor(ContextCompat.getColorStateList(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
        } else {
            // An unselected chip takes its grey background from AppPrefs.theme: exactly 1 selects
            // the dark-mode drawable, and any other value selects the light-mode one. The
            // blue-grey text colour is the same in both cases.
            if (AppPrefs.theme == 1)
                binding.root.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_light_grey_rounded_14dp_dark_mode)
            else
                binding.root.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_light_grey_rounded_14dp_light_mode)
            binding.typeText.setTextColor(ContextCompat.getColorStateList(itemView.context, com.dornerio.tbapp.resource_module.R.color.blue_grey))
        }

        // The listener is replaced on each bind, so it always captures the item currently shown
        // and never one from an earlier position.
        binding.root.setOnClickListener {
            viewModel.selectQuestionType(questionTypeFiltersItem)
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): QuestionTypeFilterViewHolder {
            val binding = DataBindingUtil.inflate<TypeBindingBase>(inflater, layoutRes, parent, false)
            return QuestionTypeFilterViewHolder(context, binding)
        }

        @LayoutRes
        val layoutRes = R.layout.question_type_filter_item
    }
}
