/*
 * Renders one filter entry as a RecyclerView row. `bind` copies the filter's title and count into
 * the inflated layout, switches the card between selected and unselected styling, and sets a click
 * that reports the filter through the listener. Most colours and the unselected background are
 * resolved from theme attributes against the row's context. The selected title colour and the
 * selected background are fixed resources. `Factory.create` inflates the row layout and wraps its
 * binding. Because holders are recycled, each `bind` sets visibility, colours and the click
 * handler again instead of keeping what an earlier item left.
 */
package testseries.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.resource_module.R
import testseries.databinding.CategoryViewBinding
import testseries.filter.FilterActionListener

class FilterViewHolder(private val binding: CategoryViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun bindPlaceholder(filter: TitleCountDescriptionTypeFilter) {
        // no-op
    }

    private fun bindTitle(filter: TitleCountDescriptionTypeFilter) {
        binding.titleText.text = filter.title
    }

    private fun bindCount(filter: TitleCountDescriptionTypeFilter) {
        // A zero or negative count hides the label. For example, count 12 with description "tests"
        // shows "12 tests".
        if (filter.count > 0) {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = "${filter.count} ${filter.countDescription}"
        } else {
            binding.countText.visibility = View.GONE
        }
    }

    /**
     * Both branches set the background, both text colours and the indicator visibility, so a
     * recycled row that was selected is fully reset when it is bound unselected. `INVISIBLE` keeps
     * the indicator's space, so the layout does not shift between states.
     */
    private fun bindSelection(filter: TitleCountDescriptionTypeFilter) = if (filter.isSelected) {
        bindSelectedStyle(filter)
        binding.selectedIndicator.visibility = View.VISIBLE
    } else {
        bindUnselectedStyle(filter)
        binding.selectedIndicator.visibility = View.INVISIBLE
    }

    private fun bindUnselectedStyle(filter: TitleCountDescriptionTypeFilter) {
        val context = binding.root.context
        // The unselected background is looked up through a theme attribute, so it follows the
        // active theme.
        binding.categoryCard.background = ContextCompat.getDrawable(
            context,
            ThemeUtils.getStyledResourceId(context, R.attr.bg_secondary_rounded_6dp)
        )
        binding.titleText.setTextColor(
            ThemeUtils.getThemeValue(
                binding.root.context,
                com.dornerio.tbapp.mivivo_module.R.attr.heading
            )
        )
        binding.countText.setTextColor(
            ThemeUtils.getThemeValue(
                binding.root.context,
                com.dornerio.tbapp.mivivo_module.R.attr.subtext
            )
        )
    }

    private fun bindSelectedStyle(filter: TitleCountDescriptionTypeFilter) {
        binding.categoryCard.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.bg_blue_4788f4_rounded
        )
        // The selected title uses a fixed colour resource rather than a theme attribute, unlike
        // the other text colours here.
        binding.titleText.setTextColor(
            ContextCompat
                .getColor(
                    binding.root.context,
                    com.dornerio.tbapp.mivivo_module.R.color.heading_dark
                )
        )
        binding.countText.setTextColor(
            ThemeUtils.getThemeValue(
                binding.root.context,
                com.dornerio.tbapp.mivivo_module.R.attr.blue20_heading_dark
            )
        )
    }

    fun bind(
        titleCountDescriptionTypeFilter: TitleCountDescriptionTypeFilter,
        listener: FilterActionListener?
    ) {
        bindPlaceholder(titleCountDescriptionTypeFilter)

        bindSelection(titleCountDescriptionTypeFilter)
        bindTitle(titleCountDescriptionTypeFilter)
        bindCount(titleCountDescriptionTypeFilter)
        // The click handler captures this filter's id and title at bind time and is replaced on
        // every bind, so a recycled row reports its current filter. With a null listener the click
        // does nothing.
        ViewUtils.setSafeClickListener(binding.root) {
            listener?.onFilterChanged(
                titleCountDescriptionTypeFilter.id,
                titleCountDescriptionTypeFilter.title
            )
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): FilterViewHolder {
            // `attachToRoot` is false because RecyclerView adds the item view to the parent
            // itself.
            val binding: CategoryViewBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.mivivo_module.R.layout.test_series_target_type_category_view,
                viewGroup,
                false
            )
            return FilterViewHolder(binding)
        }
    }
}
