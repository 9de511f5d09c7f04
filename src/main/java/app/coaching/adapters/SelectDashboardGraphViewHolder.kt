/*
 * Draws one day's bar in a watch-time bar chart from a WatchLogs entry. bind picks a background
 * drawable, optional vertical text and a bar height from the entry's duration, whether its date is
 * past or today, and isFromSuper. Heights are the duration's share of maxDuration, scaled to 181
 * dp for super entries and 281 dp for the rest. Every branch resets text, background and height,
 * so recycled rows carry nothing over from an earlier day.
 */
package app.coaching.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_select_module.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs
import selectbinding.SelectDashboardGraphBinding

class SelectDashboardGraphViewHolder(private val binding: SelectDashboardGraphBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * maxDuration must be the longest duration in the chart for bar heights to stay within the 181
     * or 281 dp scale.
     */
    fun bind(item: WatchLogs,maxDuration: Int) {
        if (item.isFromSuper) {
            // The cast assumes graphBar's parent is a ConstraintLayout; any other parent makes it
            // throw ClassCastException.
            val layoutParams = binding.graphBar.layoutParams as ConstraintLayout.LayoutParams
            // Example with maxDuration 180: a past super entry with duration 90 passes this test
            // and gets a dodger blue bar of 181 * 90 / 180 = 90.5 dp.
            if (item.durationInDouble>=60 && (item.isPast() || item.isToday())) {
                // Bar height scaled against the longest duration
                val maxHeight = (181 * item.durationInDouble) / maxDuration
                binding.graphBar.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_dodger_blue)
                binding.graphBar.text = ""
                layoutParams.height =  ToolbarUtils.dpToPx(itemView.context, maxHeight.toFloat())
                binding.graphBar.layoutParams = layoutParams
            } else if ((item.durationInDouble == 0.0 && item.isToday())
                || (item.durationInDouble>3 && item.durationInDouble<60 && (item.isPast() || item.isToday()))) {

                // This branch covers today with no watch time, whose bar gets height 0, and past
                // or today entries above 3 and below 60, drawn in lighter blue with the same
                // scaling.
                val maxHeight = (181 * item.durationInDouble) / maxDuration
                binding.graphBar.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_blue20)
                binding.graphBar.text = ""
                layoutParams.height =  ToolbarUtils.dpToPx(itemView.context, maxHeight.toFloat())
                binding.graphBar.layoutParams = layoutParams
            } else if (item.durationInDouble in 0.0..3.0 && item.isPast()) {
                // "ABSENT" written vertically, one letter per line
                binding.graphBar.text = "\nA\nB\nS\nE\nN\nT\n"
                // Reached by past entries from 0 through 3 inclusive; exactly 3.0 lands here
                // because the branch above needs more than 3. The red drawable follows isDarkTheme
                // and the bar wraps its text instead of being scaled.
                if(item.isDarkTheme)
                    binding.graphBar.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_red_dark)
                else
                    binding.graphBar.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_red_light)
                binding.graphBar.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.red50))
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.graphBar.layoutParams = layoutParams
            } else {
                // Everything else gets an empty grey bar of 0 dp: future days, and today with a
                // duration above 0 up to 3; for example 2.0 today fails all three tests above.
                binding.graphBar.text = ""
                binding.graphBar.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_grey)
                binding.graphBar.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.gray_100))
                layoutParams.height = ToolbarUtils.dpToPx(itemView.context, 0f)
                binding.graphBar.layoutParams = layoutParams
            }
            binding.dateText.text = item.date
        } else {
            val layoutParams = binding.graphBar.layoutParams as ConstraintLayout.LayoutParams
            // Non-super entries mark only a zero duration on a day other than today as absent, in
            // grey; any other entry, including today at 0, gets a bar scaled to 281 dp, so 90 of
            // 180 gives 140.5 dp.
            if (item.durationInDouble == 0.0 && !item.isToday()) {
                binding.graphBar.text = "\nA\nB\nS\nE\nN\nT\n"
                binding.graphBar.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_grey)
                binding.graphBar.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.gray_600))
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.graphBar.layoutParams = layoutParams
            } else {
                val maxHeight = (281 * item.durationInDouble) / maxDuration
                binding.graphBar.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_dodger_blue
                )
                binding.graphBar.text = ""
                layoutParams.height = ToolbarUtils.dpToPx(itemView.context, maxHeight.toFloat())
                binding.graphBar.layoutParams = layoutParams
            }
            binding.dateText.text = item.date
        }
    }

    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_select_dashboard_graph_item

        fun create(
            layoutInflater: LayoutInflater,
            container: ViewGroup
        ): SelectDashboardGraphViewHolder {
            val binding = DataBindingUtil.inflate<SelectDashboardGraphBinding>(
                layoutInflater, getLayoutRes(), container, false
            )
            return SelectDashboardGraphViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes() = layoutRes
    }
}
