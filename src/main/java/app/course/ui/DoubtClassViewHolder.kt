/*
 * Binds one doubt-class row from its DoubtClassItemViewType. It sets the title and date, then the
 * seen tick and the live or starting-soon tag, and greys the started tag once the current time
 * passes the start time. It also adds download state and layout overrides for the select and
 * next-activity pages. RecyclerView reuses holders, so each branch that changes a view's colour or
 * background must undo that change in its other branch. The two constructor snapshots exist to
 * make that reset possible.
 */
package app.course.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R
import coursedatabinding.CurrentDoubtClassBinding
import downloads.DownloadStateHelper
import app.extensions.StringValidators

class DoubtClassViewHolder constructor(
    private val binding: CurrentDoubtClassBinding,
    private val downloadEnabled: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the tag's original colours and background, read once when the holder is created, so
     * that the else branch of the start-time check can restore them on a recycled view.
     */
    private val defaultStartedTextColors = binding.startedTagsTV.textColors
    private val defaultStartedBackground = binding.startedTagsTV.background

    fun bind(
        clickListener: WeltaRioListener,
        doubtClassItemViewType: DoubtClassItemViewType,
        actionListener: CourseModuleActionListener?
    ) {
        binding.moduleTitle.text = doubtClassItemViewType.getTitle(itemView.context)
        binding.moduleMetaData.text = doubtClassItemViewType.date

        // For seen rows the tick is shown and metaData replaces the date set just above, so the
        // date only shows for unseen rows that have not started.
        if (doubtClassItemViewType.isSeen) {
            binding.progress.visibility = View.VISIBLE
            binding.progress.setImageResource(R.drawable.ic_module_tick_mark)

            binding.moduleMetaData.text = doubtClassItemViewType.metaData
            binding.moduleMetaData.translationX = ToolbarUtils.dp(-4).toFloat()
        } else {
            binding.progress.visibility = View.GONE
        }

        if (doubtClassItemViewType.isDateVisible) {
            binding.moduleMetaData.visibility = View.VISIBLE
        } else {
            binding.moduleMetaData.visibility = View.GONE
        }

        // Every branch shifts the metadata 4dp to the left, whatever the tag. Only the tag views
        // and the starting text differ between branches.
        when (doubtClassItemViewType.tag) {
            "is_live" -> {
                binding.startedTagsTV.visibility = View.GONE
                binding.startingTagTV.visibility = View.VISIBLE
                binding.startingTagTV.text = binding.root.context.getString(R.string.live_now)
                // All-caps is set explicitly in both tag branches, so a recycled view moving from
                // live to starting soon does not keep upper case.
                binding.startingTagTV.isAllCaps = true
                binding.moduleMetaData.translationX = ToolbarUtils.dp(-4).toFloat()
            }
            "starting_soon" -> {
                binding.startedTagsTV.visibility = View.GONE
                binding.startingTagTV.visibility = View.VISIBLE
                binding.startingTagTV.isAllCaps = false
                // The starting-soon string goes through capitalizeFirst because all-caps was
                // turned off on the line above.
                binding.startingTagTV.text =
                    StringValidators.capitalizeFirst(binding.root.context.getString(R.string.starting_soon_title))
                binding.moduleMetaData.translationX = ToolbarUtils.dp(-4).toFloat()
            }
            else -> {
                binding.startedTagsTV.visibility = View.VISIBLE
                binding.startingTagTV.visibility = View.GONE
                binding.moduleMetaData.translationX = ToolbarUtils.dp(-4).toFloat()
            }
        }

        // Null when either time is missing. The class is then treated as not yet started.
        val startComparison = doubtClassItemViewType.startTime?.let {
            doubtClassItemViewType.curTime?.compareTo(it)
        }
        // Example: startTime 100 and curTime 150 give a comparison above 0, so the started tag
        // turns grey with a bordered background and metaData replaces the date. Equal times, or a
        // missing time, take the else branch.
        if (startComparison != null && startComparison > 0) {
            binding.startedTagsTV.setTextColor(Color.parseColor("#89959b"))
            binding.startedTagsTV.setBackgroundResource(R.drawable.bg_blue_grey_border)
            binding.moduleMetaData.text = doubtClassItemViewType.metaData
        } else {
            // Restores the snapshots taken at construction, undoing a grey tag left on this view
            // by an earlier bind.
            binding.startedTagsTV.setTextColor(defaultStartedTextColors)
            binding.startedTagsTV.background = defaultStartedBackground
        }

        if (doubtClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        binding.itemData = doubtClassItemViewType.selvoLiaModuleBundle
        // The id is assigned before the item is bound as vm, so the binding receives the item with
        // the updated id.
        doubtClassItemViewType.id = doubtClassItemViewType.selvoLiaModuleBundle?.moduleId.toString()
        binding.vm = doubtClassItemViewType

        // The download view's visibility was set above. The helper only binds state for rows that
        // allow downloads, using the downloadEnabled flag passed in at construction.
        if (doubtClassItemViewType.availableForDownload) {
            DownloadStateHelper().bindState(
                binding.downloadStateView,
                doubtClassItemViewType,
                doubtClassItemViewType.downloadState,
                actionListener,
                downloadEnabled
            )
        }

        // Select-page rows drop the card background and elevation and take the theme's secondary
        // background colour. The download view is always hidden here, even when the item allows
        // downloads.
        if (doubtClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            binding.root.elevation = 0F
            val backgroundColor: Int =
                ThemeUtils.getThemeValue(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(backgroundColor)
            if (doubtClassItemViewType.shouldVisible) {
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
            binding.downloadStateView.visibility = View.GONE
        }
        // Runs after the select-page block, so both overrides can apply to one row. It hides
        // downloads and shows the schedule timer at 60% opacity.
        if (doubtClassItemViewType.isOnNextActivityPage) {
            binding.downloadStateView.visibility = View.GONE
            binding.scheduleTimerTV.visibility = View.VISIBLE
            binding.scheduleTimerTV.alpha = 0.6F
        }
    }

}
