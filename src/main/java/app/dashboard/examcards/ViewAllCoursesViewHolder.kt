/*
 * Shows a single "view all" row for suggested courses. Each bind replaces the row's layout params
 * with full-width, wrap-content ConstraintLayout params that carry a 10 dp top margin. It also
 * sets a button that opens the full course list and moves both the dashboard nav item and the tab
 * to the same index.
 */
package app.dashboard.examcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.DashboardActivityHelper
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.activities.AllSuggestedCoursesActivity
import app.databinding4.ItemViewAllCoursesBinding

class ViewAllCoursesViewHolder(private val binding: ItemViewAllCoursesBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val LAYOUT_RES = R.layout.item_view_all_suggested_courses

        @LayoutRes
        fun layoutRes() = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewAllCoursesViewHolder {
            return ViewAllCoursesViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutRes(),
                    viewGroup,
                    false
                )
            )
        }
    }

    /**
     * The params are rebuilt on every bind rather than reused, so any margins set elsewhere on the
     * root are overwritten.
     */
    fun bind() {
        val flexboxLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        flexboxLayoutParams.setMargins(
            ToolbarUtils.dpToPx(0),
            ToolbarUtils.dpToPx(10),
            ToolbarUtils.dpToPx(0),
            ToolbarUtils.dpToPx(0)
        )
        binding.root.layoutParams = flexboxLayoutParams

        // The context is cast to DashboardActivityHelper, so a host that does not implement it
        // throws ClassCastException on click, after the course activity has already been started.
        binding.viewAllButton.setOnClickListener {
            AllSuggestedCoursesActivity.start(itemView.context, false)
            (itemView.context as DashboardActivityHelper).selectNavItem(3)
            (itemView.context as DashboardActivityHelper).setCurrentTab(3)
        }
    }

}
