/*
 * Shows one exam category as a tappable row whose selection goes into the exam categories view
 * model. create inflates the row layout and wraps it. bind stores the view model, sets the title
 * and the subtitle the item derives from a context, and attaches click listeners. Both the card
 * and the action view lead to selectItem, which writes the bound item to
 * viewModel.categorySelection, so bind must run before any tap.
 */
package app.onboarding.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.databinding.ExamMoreCategoryItemBinding
import app.onboarding.examcategories.ExamCategoriesViewModel
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.onboarding.R

class MoreCategoryViewHolder(
    private val context: Context,
    private val binding: ExamMoreCategoryItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bind, so a tap on a holder that was never bound would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ExamCategoriesViewModel

    companion object Factory {

        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): MoreCategoryViewHolder {
            val binding = DataBindingUtil.inflate<ExamMoreCategoryItemBinding>(
                inflater,
                R.layout.exam_more_category_rv_item,
                viewGroup,
                false
            )
            return MoreCategoryViewHolder(context, binding)
        }
    }

    /**
     * The listeners are replaced on every bind, so a recycled holder always reports the item it
     * was bound to most recently.
     */
    private fun bindClicks(item: TargetCategoryItem) {
        binding.cardView.setOnClickListener { onCardClicked(item, it) }
        binding.actionView.setOnClickListener { onActionClicked(item, it) }
    }

    private fun onCardClicked(item: TargetCategoryItem, view: View) {
        selectItem(item)
    }

    private fun onActionClicked(item: TargetCategoryItem, view: View) {
        selectItem(item)
    }

    private fun setSubtitle(subTitle: String) {
        binding.subtitleTv.text = subTitle
    }

    private fun setTitle(title: String) {
        binding.titleTv.text = title
    }

    /**
     * Both tap handlers end here, so tapping the card or the action view has the same effect.
     */
    private fun selectItem(item: TargetCategoryItem) {
        viewModel.categorySelection.value = item
    }

    fun bind(
        targetGroup: TargetCategoryItem,
        examCategoriesViewModel: ExamCategoriesViewModel
    ) {
        viewModel = examCategoriesViewModel
        setTitle(targetGroup.name)
        // The subtitle is built with itemView.context, not with the context passed to the
        // constructor.
        setSubtitle(targetGroup.getSubtitle(itemView.context))
        bindClicks(targetGroup)
    }
}
