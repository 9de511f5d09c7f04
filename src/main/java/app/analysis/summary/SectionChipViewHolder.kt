/*
 * Holds one section chip inflated through data binding and styles it from a SectionChipItem.
 * create inflates the chip layout and wraps its binding. bind then hides the row when the title is
 * empty, or shows the title, installs a click handler that carries the holder's position, and
 * picks colors by selection state and, for unselected chips, by the theme stored in AppPrefs.
 * Every visible bind sets chip background, text color and card color, so a recycled view carries
 * over none of its earlier colors.
 */
package app.analysis.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SectionalSummaryBindingBase
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionChipItem
import com.dornerio.tbapp.test.R

class SectionChipViewHolder(
    private val context: Context,
    private val binding: SectionalSummaryBindingBase
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val LAYOUT_RES = R.layout.item_sectional_summary_chip

        fun getLayoutRes(): Int = LAYOUT_RES

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SectionChipViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself; the parent is
            // passed so the layout params resolve against it.
            val binding = DataBindingUtil.inflate<SectionalSummaryBindingBase>(inflater, getLayoutRes(), parent, false)
            return SectionChipViewHolder(context ,binding)
        }
    }

    fun bind(item: SectionChipItem, clickListener: ChipClickListener) {
        // A chip with an empty title is hidden and its click handler cleared, so a recycled view
        // shows nothing it held before.
        if(item.title.isEmpty()){
            binding.root.visibility = View.GONE
            binding.summaryChip.setOnClickListener(null)
            return
        }
        binding.root.visibility = View.VISIBLE

        with(binding) {
            summaryChip.text = item.title
            // The position is read once here and captured by the click handler, so a tap reports
            // the position from the most recent bind.
            bindClick(clickListener, bindingAdapterPosition)
            // Selected chips get a blue fill, white text and a transparent card, so the gray card
            // color set below shows only on unselected chips.
            if (item.isSelected) {
                summaryChip.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.blue_2d6bfa
                    )
                )
                summaryChip.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                summaryCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
            } else {
                summaryCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gray_C6CCDA
                    )
                )
                // theme value 1 selects the dark palette
                if (AppPrefs.getTheme() == 1) {
                    summaryChip.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.dark_vulcan
                        )
                    )
                    summaryChip.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey30
                        )
                    )
                } else {
                    // Any theme value other than 1 gives a white chip with mid-grey text.
                    summaryChip.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                    summaryChip.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.mid_grey
                        )
                    )
                }
            }
        }
    }

    /**
     * setOnClickListener replaces the earlier listener, so a rebound view holds only the current
     * item's handler.
     */
    private fun bindClick(clickListener: ChipClickListener, position: Int) {
        binding.summaryChip.setOnClickListener { view -> onChipClick(clickListener, position, view) }
    }

    private fun onChipClick(clickListener: ChipClickListener, position: Int, view: View) {
        // Only the position captured in bindClick reaches the listener.
        clickListener.onChipClicked(position)
    }

}
