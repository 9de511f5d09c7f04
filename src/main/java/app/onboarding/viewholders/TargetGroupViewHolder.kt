/*
 * Hosts a horizontal, scrollable row of exam categories inside one list item. create builds the
 * holder, fills in its view model, adapter and layout manager, and attaches them to the inner
 * RecyclerView. bind then hands the group's categories to that adapter and scrolls to the category
 * selected in the view model.
 */
package app.onboarding.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.RecyclerBinding
import app.onboarding.examcategories.CategorySpacingDecoration
import app.onboarding.examcategories.ExamCategoriesViewModel
import app.onboarding.examcategories.TargetCategoryAdapter
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.onboarding.R

class TargetGroupViewHolder(
    private val context: Context,
    private val binding: RecyclerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These lateinit fields are set only in create, so a holder built directly with the
     * constructor throws on bind.
     */
    private lateinit var viewModel: ExamCategoriesViewModel

    private lateinit var adapter: TargetCategoryAdapter

    private lateinit var smoothScrollLayoutManager: SmoothScrollLayoutManager

    fun bind(category: TargetGroupItemsViewType) {
        // The list is cast to List<Any> for the adapter, and notifyDataSetChanged then rebinds
        // every visible row.
        adapter.submitList(category.mainCategory as List<Any>)
        adapter.notifyDataSetChanged()
        scrollToSelected(category.mainCategory)
    }

    private fun scrollToSelected(list: List<TargetCategoryItem>) {
        // The position is found by equals against the view model's current selection.
        val index = list.indexOf(viewModel.selectedCategory.value)
        binding.recyclerView.scrollToPosition(index)
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: ExamCategoriesViewModel
        ): TargetGroupViewHolder {
            val targetCategoryItem = DataBindingUtil.inflate<RecyclerBinding>(
                inflater,
                R.layout.target_group_horizontal_item,
                viewGroup,
                false
            )

            return TargetGroupViewHolder(context, targetCategoryItem)
                .apply {
                    this.viewModel = viewModel
                    this.adapter = TargetCategoryAdapter(context, viewModel)
                    this.smoothScrollLayoutManager = SmoothScrollLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                }
                .also {
                    // Wiring happens once per holder in create, so rebinding never adds a second
                    // spacing decoration.
                    targetCategoryItem.recyclerView.apply {
                        adapter = it.adapter
                        layoutManager = it.smoothScrollLayoutManager
                        addItemDecoration(CategorySpacingDecoration(context))
                    }
                }
        }
    }
}
