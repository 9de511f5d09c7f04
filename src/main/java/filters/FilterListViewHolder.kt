/*
 * Renders practice question filters as check boxes built in code inside the inflated LinearLayout.
 * Each bind clears the container and adds one box per filter, and a toggle writes the filter back
 * to the view model.
 */
package filters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.FilterData
import practice.reattempt.ReattemptPracticeViewModel

/**
 * The question filters of the practice reattempt screen, one check box per question state. A
 * toggle updates the filter, stores it in the view model and reports it on filterUpdates.
 */
class FilterListViewHolder(
    private val container: LinearLayout,
    private val fragmentManager: FragmentManager,
    private val activity: Activity
) : RecyclerView.ViewHolder(container) {

    fun bind(viewModel: ReattemptPracticeViewModel, filters: List<FilterData>) {
        // Clearing first keeps a rebind from stacking a second set of boxes.
        container.removeAllViews()
        filters.forEach { filter ->
            container.addView(CheckBox(container.context).apply {
                text = filter.title
                // The view model's stored filter for the same questionState wins; the filter's own
                // flag is used only when none is stored. isChecked is set before the listener is
                // attached, so setting it does not fire a change.
                isChecked = viewModel.filterByState[filter.questionState]?.isSelected ?: filter.isSelected
                setOnCheckedChangeListener { _, checked ->
                    filter.isSelected = checked
                    viewModel.putFilter(filter)
                    viewModel.filterUpdates.value = filter
                }
            })
        }
    }

    companion object Factory {
        val layoutId: Int = R.layout.item_reattempt_filter_list

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager, activity: Activity): FilterListViewHolder =
            FilterListViewHolder(inflater.inflate(layoutId, parent, false) as LinearLayout, fragmentManager, activity)
    }
}
