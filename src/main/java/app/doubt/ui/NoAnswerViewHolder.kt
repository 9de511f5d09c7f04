/*
 * Fills the "no answers" row of a RecyclerView with a title and a description. Both default string
 * ids first pass through StringUtil.stringSwitcher together with the item's isFromExamScreen flag,
 * and only then are resolved to text. The create method inflates the row layout so that it can be
 * wrapped in this holder.
 */
package app.doubt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.doubt.databinding.ItemNoAnswerBinding
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.viewType.NoAnswerItemViewType
import com.dornerio.tbapp.resource_module.R

class NoAnswerViewHolder(private val binding: ItemNoAnswerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(noAnswerItemViewType: NoAnswerItemViewType, isProfessorAvailable: Boolean?) {
        val context = binding.tvTitle.context
        val titleString = context.getString(
            StringUtil.stringSwitcher(
                R.string.no_answers_yet,
                noAnswerItemViewType.isFromExamScreen
            )
        )

        var subtitleString = context.getString(
            StringUtil.stringSwitcher(
                R.string.be_the_first_to_solve_this_question,
                noAnswerItemViewType.isFromExamScreen
            )
        )
        // Only an explicit true replaces the subtitle, with text that does not go through
        // stringSwitcher; null and false keep the switched default.
        if (isProfessorAvailable == true) {
            subtitleString = context.getString(R.string.attempt_now_evaluation_from_experts)
        }
        binding.tvTitle.text = titleString
        binding.tvDescription.text = subtitleString
    }

    companion object {

        fun create(viewGroup: ViewGroup, inflater: LayoutInflater): NoAnswerViewHolder {
            // attachToRoot is false because RecyclerView attaches holder views itself. The layout
            // comes from the doubt module's R, while the strings come from resource_module's R.
            val binding: ItemNoAnswerBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.doubt.R.layout.item_no_answer,
                viewGroup,
                false
            )
            return NoAnswerViewHolder(binding)
        }
    }
}
