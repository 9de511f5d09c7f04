/*
 * Binds one doubt-class row of a RecyclerView from a DoubtClassItemViewType: title, date, seen
 * tick, live or starting-soon tag, time chip, download control, page-specific card styling and a
 * reschedule notice. The holder is reused across items, so the time chip's inflated colour and
 * background are captured once and restored at the start of each time check. Steps in bind run in
 * a fixed order and later ones overwrite earlier ones: dateText can be assigned up to four times,
 * and page flags can hide the download control after it was shown. Row taps reach the listener
 * through dispatchModuleClick.
 */
package app.course.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import app.extensions.capitalizeFirst
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R
import databinding.DoubtClassActiveBinding2
import downloads.DownloadStateHelper

/**
 * The constructor's compact flag only reaches DownloadStateHelper, while the isCompact argument of
 * bind separately picks which reschedule text view is used.
 */
class DoubtClassViewHolder2(
    private val binding: DoubtClassActiveBinding2,
    private val compact: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured from the inflated layout so bind can undo the grey styling that a recycled holder
     * may still carry from a started class.
     */
    private val defaultTimeTextColors = binding.timeText.textColors
    private val defaultTimeBackground = binding.timeText.background

    /**
     * Forwards a tap to onModuleClicked only when the item has a module bundle; with no bundle the
     * tap does nothing.
     */
    private fun dispatchModuleClick(
        doubtClassItemViewType: DoubtClassItemViewType,
        clickListener: WeltaRioListener,
        view: View
    ) {
        doubtClassItemViewType.selvoLiaModuleBundle?.let {
            clickListener.onModuleClicked(it)
        }
    }

    /**
     * Fills the row for one item. isCompact defaults to false, which sends reschedule notices to
     * rescheduleInfoText instead of compactRescheduleInfoText.
     */
    fun bind(
        clickListener: WeltaRioListener,
        doubtClassItemViewType: DoubtClassItemViewType,
        downloadCallback: CourseModuleActionListener?,
        isCompact: Boolean = false
    ) {
        binding.titleText.text = doubtClassItemViewType.getTitle(itemView.context)

        // Starts from the plain date. The seen branch, the started-class check and the last
        // reschedule branch may each replace it, and the last one to run wins: a seen item whose
        // rescheduledInfo is some unmatched text ends up showing oldDate, not metaData.
        binding.dateText.text = doubtClassItemViewType.date
        if (doubtClassItemViewType.isSeen) {
            binding.seenIcon.visibility = View.VISIBLE
            binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.dateText.text = doubtClassItemViewType.metaData
            binding.dateText.translationX = ToolbarUtils.dp(-4).toFloat()
        } else {
            binding.seenIcon.visibility = View.GONE
        }

        if (doubtClassItemViewType.isDateVisible) {
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }

        // "is_live" shows the all-caps live label, "starting_soon" shows the starting-soon label
        // with its first letter capitalised, and any other tag shows the time chip instead. All
        // three branches shift dateText left by 4 dp.
        when (doubtClassItemViewType.tag) {
            "is_live" -> {
                // show live chp
                binding.timeText.visibility = View.GONE
                binding.liveTagText.visibility = View.VISIBLE
                binding.liveTagText.text = binding.root.context.getString(R.string.live_now)
                binding.liveTagText.isAllCaps = true
                binding.dateText.translationX = ToolbarUtils.dp(-4).toFloat()
            }
            "starting_soon" -> {
                binding.timeText.visibility = View.GONE
                binding.liveTagText.visibility = View.VISIBLE
                // isAllCaps is reset here because a recycled holder may still have it set from an
                // is_live item.
                binding.liveTagText.isAllCaps = false
                binding.liveTagText.text = binding.root.context.getString(R.string.starting_soon_title).capitalizeFirst()
                binding.dateText.translationX = ToolbarUtils.dp(-4).toFloat()
            }
            else -> {
                // show time
                binding.timeText.visibility = View.VISIBLE
                binding.liveTagText.visibility = View.GONE
                binding.dateText.translationX = ToolbarUtils.dp(-4).toFloat()
            }
        }

        val startTime = doubtClassItemViewType.startTime
        val curTime = doubtClassItemViewType.curTime
        // Only a started class with both times known greys the time chip. Otherwise the chip keeps
        // its inflated colour and background.
        binding.timeText.setTextColor(defaultTimeTextColors)
        binding.timeText.background = defaultTimeBackground
        // Both times must be non-null, and the test is strictly greater, so equal times leave the
        // chip at its defaults.
        if (startTime != null && curTime != null) {
            if (curTime > startTime) {
                binding.timeText.setTextColor(
                    Color.parseColor("#89959b")
                )
                binding.timeText.setBackgroundResource(R.drawable.bg_blue_grey_border)
                binding.dateText.text = doubtClassItemViewType.metaData
            }
        }

        // Shown here, but the select-page and next-activity branches below run later and hide it
        // again.
        if (doubtClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        // These set the layout's data-binding variables. id is derived before setItem so the bound
        // item already carries it; with no bundle, toString on the null moduleId gives the string
        // "null".
        binding.setClickListener(clickListener)
        binding.setModuleBundle(doubtClassItemViewType.selvoLiaModuleBundle)
        doubtClassItemViewType.id = doubtClassItemViewType.selvoLiaModuleBundle?.moduleId.toString()
        binding.setItem(doubtClassItemViewType)

        // Set again on every bind so the lambda captures the current item rather than the one this
        // recycled holder showed last.
        itemView.setOnClickListener {
            dispatchModuleClick(doubtClassItemViewType, clickListener, it)
        }

        // Passes the constructor's compact flag, not bind's isCompact, so download styling and
        // reschedule layout are chosen independently.
        if (doubtClassItemViewType.availableForDownload) {
            DownloadStateHelper().bindDownloadState(
                binding.downloadStateView,
                doubtClassItemViewType,
                doubtClassItemViewType.downloadState,
                downloadCallback,
                compact
            )
        }

        // On the select page the card drops its drawable background and elevation for a flat
        // themed colour. Visible rows get full width with 16 dp side margins; hidden rows get 0 by
        // 0 layout params so they take no space rather than leaving a gap.
        if (doubtClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            binding.root.elevation = 0f
            binding.root.setBackgroundColor(
                ThemeUtils.getThemeValue(
                    binding.root.context,
                    R.attr.color_appSecondaryBackground
                )
            )
            if (doubtClassItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(
                    ToolbarUtils.dp(16),
                    ToolbarUtils.dp(0), ToolbarUtils.dp(16),
                    ToolbarUtils.dp(0)
                )
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                val layoutParams = RecyclerView.LayoutParams(0, 0)
                binding.root.layoutParams = layoutParams
            }
            binding.downloadStateView.visibility = View.GONE
        }

        // Daily-plan rows get the module card background and zero margins unless the next-activity
        // flag is also set. Because this runs after the select-page branch, it replaces that
        // branch's background and layout params when both flags are true.
        if (doubtClassItemViewType.isOnDailyPlanPage && !doubtClassItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                ToolbarUtils.dp(0),
                ToolbarUtils.dp(0), ToolbarUtils.dp(0),
                ToolbarUtils.dp(0)
            )
            binding.root.layoutParams = params
        }

        if (doubtClassItemViewType.isOnNextActivityPage) {
            // setPadding takes raw pixels, so these values are not converted through
            // ToolbarUtils.dp like the margins above.
            binding.contentLayout.setPadding(0, 16, 0, 16)
            binding.downloadStateView.visibility = View.GONE
            binding.nextActivityIndicator.visibility = View.VISIBLE
            binding.nextActivityIndicator.alpha = 0.6f
        }

        // In non-compact mode every branch of the when below sets rescheduleInfoText's visibility
        // again, so this "Rescheduled to" text only survives in compact mode, where those branches
        // leave rescheduleInfoText alone.
        if (doubtClassItemViewType.isClassRescheduled) {
            binding.rescheduleInfoText.visibility = View.VISIBLE
            binding.rescheduleInfoText.text = "Rescheduled to: ${doubtClassItemViewType.newStartTime}"
        } else {
            binding.rescheduleInfoText.visibility = View.GONE
        }
        // rescheduledInfo is compared with the localized cancelled string, the empty string and
        // the localized pending string, in that order. Any other value counts as a new schedule
        // and also puts oldDate in dateText. Compact rows use compactRescheduleInfoText with top
        // padding 20 and bottom 0 while a notice shows; non-compact rows only change
        // rescheduleInfoText.
        when (doubtClassItemViewType.rescheduledInfo) {
            itemView.context.getString(R.string.class_cancelled) -> {
                if (isCompact) {
                    binding.compactRescheduleInfoText.visibility = View.VISIBLE
                    binding.compactRescheduleInfoText.text = doubtClassItemViewType.rescheduledInfo
                    binding.compactRescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.contentLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleInfoText.visibility = View.VISIBLE
                    binding.rescheduleInfoText.text = doubtClassItemViewType.rescheduledInfo
                    binding.rescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                }
            }
            "" -> {
                // With no notice, compact rows hide the compact text and keep 20 px of padding at
                // both top and bottom.
                if (isCompact) {
                    binding.compactRescheduleInfoText.visibility = View.GONE
                    binding.contentLayout.setPadding(0, 20, 0, 20)
                } else {
                    binding.rescheduleInfoText.visibility = View.GONE
                }
            }
            itemView.context.getString(R.string.class_rescheduled_pending) -> {
                if (isCompact) {
                    binding.compactRescheduleInfoText.visibility = View.VISIBLE
                    binding.compactRescheduleInfoText.text = doubtClassItemViewType.rescheduledInfo
                    binding.compactRescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.contentLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleInfoText.visibility = View.VISIBLE
                    binding.rescheduleInfoText.text = doubtClassItemViewType.rescheduledInfo
                    binding.rescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                }
            }
            else -> {
                // Replaces whatever date the earlier steps chose with the pre-reschedule date.
                binding.dateText.text = doubtClassItemViewType.oldDate
                if (isCompact) {
                    binding.compactRescheduleInfoText.visibility = View.VISIBLE
                    binding.compactRescheduleInfoText.text = doubtClassItemViewType.rescheduledInfo
                    binding.compactRescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.contentLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleInfoText.visibility = View.VISIBLE
                    binding.rescheduleInfoText.text = doubtClassItemViewType.rescheduledInfo
                    binding.rescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                }
            }
        }
    }
}
