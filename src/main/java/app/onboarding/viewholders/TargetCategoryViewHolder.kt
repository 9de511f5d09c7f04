/*
 * Draws one exam category as a chip whose look depends on whether it is the category currently
 * selected in ExamCategoriesViewModel. bind stores the view model, styles the chip by comparing
 * ids with the selection, and wires a click that writes the tapped category back as the new
 * selection. The view model's selectedCategory is the shared state that each holder reads and
 * writes.
 */
package app.onboarding.viewholders

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.CategoryItemBinding
import app.onboarding.examcategories.ExamCategoriesViewModel
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.onboarding.R

class TargetCategoryViewHolder(
    private val context: Context,
    private val binding: CategoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned at the start of bind, before bindCategory reads the selection from it.
     */
    lateinit var viewModel: ExamCategoriesViewModel

    fun bind(category: TargetCategoryItem, viewModel: ExamCategoriesViewModel) {
        this.viewModel = viewModel
        bindCategory(category)
        bindClick(category)
    }

    private fun bindCategory(category: TargetCategoryItem) {
        binding.categoryNameTv.text = category.name

        // Selection is matched by id, not by object equality, so an item with the selected id
        // renders as selected even if it is a different instance.
        when (category.id) {
            viewModel.selectedCategory.value?.id -> bindSelected()
            else -> bindUnselected()
        }
    }

    private fun bindSelected() {
        setTextAppearanceCompat(binding.categoryNameTv, context, R.style.Body1LightCenter)
        binding.categoryNameTv.background =
            ContextCompat.getDrawable(context, R.drawable.bg_blue_2d6bfa_rounded_8)
        binding.selectedIndicator.visibility = View.VISIBLE
    }

    private fun bindUnselected() {
        val textView = binding.categoryNameTv
        // Theme 1 uses the light centered style and theme 0 the dark left-aligned style; any other
        // value leaves the current text appearance unchanged.
        if(AppPrefs.theme == 1) {
            setTextAppearanceCompat(textView, context, R.style.Body1LightCenter)
        } else if(AppPrefs.theme == 0) {
            setTextAppearanceCompat(binding.categoryNameTv, context, R.style.MB1DarkLeft)
        }
        binding.categoryNameTv.background = ContextCompat.getDrawable(
            context,
            ThemeUtils.getStyledResourceId(context,
                R.attr.bg_secondary_rounded_6dp))
        // INVISIBLE, rather than GONE, keeps the indicator's space in the layout.
        binding.selectedIndicator.visibility = View.INVISIBLE
    }

    private fun bindClick(category: TargetCategoryItem) {
        binding.root.setOnClickListener {
            onCategoryClicked(category, this)
        }
    }

    private fun setTextAppearanceCompat(
        textView: TextView,
        context: Context,
        textAppearanceId: Int
    ) {
        // Below API 23 only the deprecated overload taking a Context exists; from API 23 the
        // single-argument form is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            textView.setTextAppearance(context, textAppearanceId)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(textAppearanceId)
        }
    }

    companion object Factory {
        fun create(context: Context,
                   inflater: LayoutInflater,
                   viewGroup: ViewGroup): TargetCategoryViewHolder {
            val targetCategoryItem = DataBindingUtil.inflate<CategoryItemBinding>(
                inflater, R.layout.target_category, viewGroup, false
            )
            return TargetCategoryViewHolder(context, targetCategoryItem)
        }

        private fun onCategoryClicked(
            category: TargetCategoryItem,
            holder: TargetCategoryViewHolder
        ) {
            // The selection is written only when the tapped id differs, so tapping the chip that
            // is already selected leaves the value untouched.
            if (category.id != holder.viewModel.selectedCategory.value?.id) {
                holder.viewModel.selectedCategory.value = category
            }
        }
    }
}
