/*
 * Binds a practice module row for the PracticeModuleActiveBinding layout from a
 * PracticeModuleItemViewType. bind fills the title and date. It puts the metadata in place of the
 * date when the item is seen or its current time is past its start time. It then sets current-item
 * styling and the click listener, binds the bundle, and applies the select, daily plan and next
 * activity page rules in that order.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.resource_module.R
import databinding.PracticeModuleActiveBinding

class PracticeModuleSeenViewHolder(private val binding: PracticeModuleActiveBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured from the inflated layout so that a reused holder can restore it for non-current
     * rows.
     */
    private val defaultItemBackground = binding.itemContainer.background

    /**
     * Writes getDate() and sets visibility from isDateVisible(). bind may replace the text later
     * but does not change the visibility again.
     */
    private fun bindDate(itemBinding: PracticeModuleActiveBinding, type: PracticeModuleItemViewType) {
        itemBinding.dateTv.text = type.getDate()
        if(type.isDateVisible()) {
            itemBinding.dateTv.visibility = View.VISIBLE
        } else {
            itemBinding.dateTv.visibility = View.GONE
        }
    }

    fun bind(clickListener: WeltaRioListener, practiceModuleItemViewType: PracticeModuleItemViewType) {
        binding.titleTv.text = practiceModuleItemViewType.getTitle(itemView.context)
        bindDate(binding, practiceModuleItemViewType)
        // Seen rows show the tick, put the metadata in place of the date and move the type label 4
        // dp left. The else branch clears the tick and the shift for reused holders.
        if(practiceModuleItemViewType.isSeen()) {
            binding.seenIv.visibility = View.VISIBLE
            binding.seenIv.setImageResource(R.drawable.ic_module_tick_mark)
            binding.dateTv.text = practiceModuleItemViewType.getMetaData()
            binding.typeLabel.translationX = ToolbarUtils.dpToPx(-4).toFloat()
        } else {
            binding.seenIv.visibility = View.GONE
            binding.typeLabel.translationX = ToolbarUtils.dpToPx(0).toFloat()
        }
        val startTime = practiceModuleItemViewType.getStartTime()
        // The comparison is null when the start time or the current time is null. The date text
        // is then left as it is.
        val comparison = startTime?.let { practiceModuleItemViewType.getCurTime()?.compareTo(it) }
        // A compareTo result above zero means the current time is after the start time. The
        // metadata then replaces the date, even for unseen rows. Equal times keep the date.
        if (comparison != null && comparison > 0){
            binding.dateTv.text = practiceModuleItemViewType.getMetaData()
        }
        // The current row is grey and gets no click listener. Other rows restore the default
        // background and the listener.
        if(practiceModuleItemViewType.isCurrentEntity()) {
            binding.itemContainer.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.itemContainer.background = defaultItemBackground
            if(practiceModuleItemViewType.isOnNextActivityPage()) {
                binding.itemContainer.setPadding(0,16,0,16)
            }
            binding.clickListener = clickListener
        }
        // The bundle is bound as returned. This holder does not mark it inactive.
        binding.selvoLiaModuleBundle = practiceModuleItemViewType.getSelvoLiaModuleBundle()

        // On the select page the root is recolored. A hidden row gets GONE with 0 by 0 params, and
        // a shown row gets full width with 16 dp side margins.
        if (practiceModuleItemViewType.isOnSelectPage()) {
            binding.root.background = null
            binding.root.elevation = 0f

            val color = ThemeUtils.getThemeValue(binding.root.context, R.attr.color_appSecondaryBackground)

            binding.root.setBackgroundColor(color)

            if(practiceModuleItemViewType.getShouldVisible()) {
                binding.root.visibility = View.VISIBLE
                binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(ToolbarUtils.dpToPx(16), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(16), ToolbarUtils.dpToPx(0))
                }
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0,0)
            }
        }

        // Runs after the select-page block and overrides its background and layout params.
        // Next-activity rows skip it.
        if(practiceModuleItemViewType.isOnDailyPlanPage() && !practiceModuleItemViewType.isOnNextActivityPage()) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                setMargins(ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0))
            }
        }

        if(practiceModuleItemViewType.isOnNextActivityPage()) {
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }
    }
}
