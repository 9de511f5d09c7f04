/*
 * Binds one test row from its TestItemViewType. It sets the title, date, seen tick and metadata
 * text, then chooses between the current-entity look, which has no clicks, and the normal
 * clickable look. Further background, margin and timer changes follow for the select, daily-plan
 * and next-activity pages. The view is recycled, so the translation and background changes are
 * reset in their other branches. The later page blocks run after the earlier ones and can replace
 * their background and layout params.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import databinding.TestActiveBinding

class TestItemViewHolder constructor(private val binding: TestActiveBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The parent layout's original background, kept so that a row which stops being the current
     * entity can get it back.
     */
    private val defaultParentBackground = binding.parentLayout.background

    fun bind(
        clickListener: WeltaRioListener,
        testItemViewType: TestItemViewType,
    ) {
        binding.moduleTitle.text = testItemViewType.getTitle(itemView.context)

        binding.moduleMetaData.text = testItemViewType.date

        if (testItemViewType.isDateVisible) {
            binding.moduleMetaData.visibility = View.VISIBLE
        } else {
            binding.moduleMetaData.visibility = View.GONE
        }

        if (testItemViewType.isSeen) {
            binding.progress.visibility = View.VISIBLE
            binding.progress.setImageResource(R.drawable.ic_module_tick_mark)
            binding.moduleMetaData.text = testItemViewType.metaData
            // Shifts the metadata 4dp to the left. Views are recycled, so the else branch resets
            // this shift when isSeen is false.
            binding.moduleMetaData.translationX = ToolbarUtils.dp(-4).toFloat()
        } else {
            binding.progress.visibility = View.GONE
            binding.moduleMetaData.translationX = 0F
        }

        // The metadata only replaces the date when both times are present and the current time is
        // later. For example, a start of 100 and a current time of 150 shows metaData.
        testItemViewType.startTime?.let {
            testItemViewType.curTime?.let { cur ->
                if (cur > it) {
                    binding.moduleMetaData.text = testItemViewType.metaData
                }
            }
        }

        // The current entity gets a grey background, and passing null removes its click handler.
        // Other rows restore the saved background and get the listener back.
        if (testItemViewType.isCurrentEntity) {
            binding.parentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.setVmClicks(null)
        } else {
            binding.parentLayout.background = defaultParentBackground
            if (testItemViewType.isOnNextActivityPage) {
                binding.parentLayout.setPadding(0 , 16, 0 ,16);
            }
            binding.setVmClicks(clickListener)
        }

        // Attempted or seen rows have their bundle's click tag replaced before the bundle is
        // handed to the binding, so the binding receives the new tag.
        if (testItemViewType.isAttempted || testItemViewType.isSeen)
            testItemViewType.selvoLiaModuleBundle?.clickTag = ClickTagConstants.sm()
        binding.itemData = testItemViewType.selvoLiaModuleBundle

        // Same select-page treatment as the doubt-class row: a flat secondary background, with
        // hidden rows collapsed to 0x0 and visible rows given 16dp side margins.
        if (testItemViewType.isOnSelectPage) {
            binding.root.background = null
            binding.root.elevation = 0F
            var backgroundColor: Int =
                ThemeUtils.getThemeValue(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(backgroundColor)
            if (testItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val param = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                param.setMargins(ToolbarUtils.dp(16), ToolbarUtils.dp(0), ToolbarUtils.dp(16), ToolbarUtils.dp(0));
                binding.root.layoutParams = param
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        // Daily-plan rows, unless they are also on the next-activity page, get the card background
        // and zero margins. This overrides any select-page layout params set above.
        if (testItemViewType.isOnDailyPlanPage && !testItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val param = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            param.setMargins(ToolbarUtils.dp(0), ToolbarUtils.dp(0), ToolbarUtils.dp(0), ToolbarUtils.dp(0));
            binding.root.layoutParams = param
        }
        // Next-activity rows always show the schedule timer, dimmed to 60% opacity.
        if(testItemViewType.isOnNextActivityPage){
            binding.scheduleTimerTV.visibility = View.VISIBLE
            binding.scheduleTimerTV.alpha = 0.6F
        }
    }

}
