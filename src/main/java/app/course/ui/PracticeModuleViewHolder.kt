/*
 * Binds a practice module row for the PracticeModuleInactiveBinding layout. bind sets the title
 * and marks the item's bundle inactive. It then applies current-item styling and the click
 * listener, binds the bundle and the date, and runs the page rules. The overlay is set before the
 * daily plan block, but the two conditions exclude each other and touch different views.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.resource_module.R
import databinding.PracticeModuleInactiveBinding

class PracticeModuleViewHolder (private val binding: PracticeModuleInactiveBinding): RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken from the inflated layout so that reused holders can restore it for non-current rows.
     */
    private val defaultItemContainerBackground = binding.itemContainer.background

    /**
     * The date text comes from getDate() and is shown or hidden by isDateVisible(). No later step
     * in bind changes it.
     */
    private fun bindDate(itemBinding: PracticeModuleInactiveBinding, type: PracticeModuleItemViewType) {
        itemBinding.dateTv.text = type.getDate()
        if(type.isDateVisible()) {
            itemBinding.dateTv.visibility = View.VISIBLE
        } else {
            itemBinding.dateTv.visibility = View.GONE
        }
    }

    fun bind(clickListener: WeltaRioListener, practiceModuleItemViewType: PracticeModuleItemViewType) {
        binding.titleTv.text = practiceModuleItemViewType.getTitle(itemView.context)
        // Throws NullPointerException when the item has no bundle. The returned object is set
        // inactive in place before binding.
        val selvoLiaModuleBundle = practiceModuleItemViewType.getSelvoLiaModuleBundle()!!
        selvoLiaModuleBundle.isActive = false
        // The current row turns grey and loses its click listener. Any other row gets the default
        // background back and the listener.
        if(practiceModuleItemViewType.isCurrentEntity()) {
            binding.itemContainer.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.itemContainer.background = defaultItemContainerBackground
            if(practiceModuleItemViewType.isOnNextActivityPage()) {
                // setPadding takes pixels, so 16 here is not converted the way the dpToPx margins
                // are.
                binding.itemContainer.setPadding(0,16,0,16)
            }
            binding.clickListener = clickListener
        }
        binding.selvoLiaModuleBundle = selvoLiaModuleBundle
        bindDate(binding, practiceModuleItemViewType)

        // Select page: the theme's secondary background color with no elevation. A hidden row gets
        // GONE and 0 by 0 params so it takes no space.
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

        if(practiceModuleItemViewType.isOnNextActivityPage()) {
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }

        // Skipped for next-activity rows. Otherwise it replaces the select-page background and
        // layout params.
        if(practiceModuleItemViewType.isOnDailyPlanPage() && !practiceModuleItemViewType.isOnNextActivityPage()) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                setMargins(ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0))
            }
        }
    }
}
