/*
 * Binds one live-class row of a RecyclerView from a LiveClassItemViewType: title, date, seen tick,
 * live or starting-soon tag, time chip, download control, page-specific card styling and a
 * reschedule notice. The chip's inflated text colours and background are kept at construction and
 * restored before each time check, so a recycled holder never keeps the grey styling of an earlier
 * item. Later steps in bind overwrite earlier ones, so their order decides the final dateText
 * value and whether the download control stays visible. Taps go to the listener's onModuleClicked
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
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.resource_module.R
import databinding.LiveCourseActiveBinding
import downloads.DownloadStateHelper

/**
 * Takes no compact flag at construction, so the download control is always bound with
 * DownloadStateHelper's own default; only bind's isCompact changes the layout.
 */
class LiveClassViewHolder2(
    private val binding: LiveCourseActiveBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Held for the whole life of the holder and reapplied on every bind before the started-class
     * check.
     */
    private val defaultTimeTextColors = binding.timeText.textColors
    private val defaultTimeBackground = binding.timeText.background

    /**
     * Calls onModuleClicked with the item's bundle; if the bundle is null the tap is ignored.
     */
    private fun dispatchModuleClick(
        liveClassItemViewType: LiveClassItemViewType,
        clickListener: WeltaRioListener,
        view: View
    ) {
        liveClassItemViewType.selvoLiaModuleBundle?.let {
            clickListener.onModuleClicked(it)
        }
    }

    /**
     * isCompact defaults to false, so callers that omit it get reschedule notices in
     * rescheduleInfoText.
     */
    fun bind(
        clickListener: WeltaRioListener,
        liveClassItemViewType: LiveClassItemViewType,
        downloadCallback: CourseModuleActionListener?,
        isCompact: Boolean = false
    ) {
        binding.titleText.text = liveClassItemViewType.getTitle(itemView.context)

        // dateText may later be replaced by metaData, if the item is seen or has started, and
        // finally by oldDate when rescheduledInfo matches none of the known values.
        binding.dateText.text = liveClassItemViewType.date
        if (liveClassItemViewType.isSeen) {
            binding.seenIcon.visibility = View.VISIBLE
            binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.dateText.text = liveClassItemViewType.metaData
            binding.dateText.translationX = ToolbarUtils.dp(-4).toFloat()
        } else {
            binding.seenIcon.visibility = View.GONE
        }

        if (liveClassItemViewType.isDateVisible) {
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }

        // "is_live" and "starting_soon" hide the time chip in favour of the live label, and any
        // other tag hides the label and shows the chip; every branch shifts dateText left by 4 dp.
        when (liveClassItemViewType.tag) {
            "is_live" -> {
                //show live chp
                binding.timeText.visibility = View.GONE
                binding.liveTagText.visibility = View.VISIBLE
                binding.liveTagText.text = binding.root.context.getString(R.string.live_now)
                binding.liveTagText.isAllCaps = true
                binding.dateText.translationX = ToolbarUtils.dp(-4).toFloat()
            }
            "starting_soon" -> {
                binding.timeText.visibility = View.GONE
                binding.liveTagText.visibility = View.VISIBLE
                // Cleared explicitly so a holder reused from an is_live row does not keep all-caps
                // text.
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
        val startTime = liveClassItemViewType.startTime
        val curTime = liveClassItemViewType.curTime
        // Only when both times are present and the class has started does the time chip turn grey
        // and the date switch to metaData. Otherwise the chip keeps its inflated colour and background.
        binding.timeText.setTextColor(defaultTimeTextColors)
        binding.timeText.background = defaultTimeBackground
        // A class only counts as started when both times are known and curTime is strictly later
        // than startTime.
        if (startTime != null && curTime != null) {
            if (curTime > startTime) {
                binding.timeText.setTextColor(
                    Color.parseColor("#89959b")
                )
                binding.timeText.setBackgroundResource(R.drawable.bg_blue_grey_border)
                binding.dateText.text = liveClassItemViewType.metaData
            }
        }

        binding.setClickListener(clickListener)
        binding.setModuleBundle(liveClassItemViewType.selvoLiaModuleBundle)
        // Set before setItem so the bound item already carries it; a missing bundle makes id the
        // literal string "null".
        liveClassItemViewType.id = liveClassItemViewType.selvoLiaModuleBundle?.moduleId.toString()
        binding.setItem(liveClassItemViewType)

        // Reassigned on each bind so the click always refers to the item currently shown.
        itemView.setOnClickListener {
            dispatchModuleClick(liveClassItemViewType, clickListener, it)
        }
        // This visibility can be undone below, because the select-page and next-activity branches
        // hide the control after it is shown.
        if (liveClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        if (liveClassItemViewType.availableForDownload) {
            // Called without a compact argument, unlike the doubt-class holder, which passes its
            // constructor flag.
            DownloadStateHelper().bindDownloadState(
                binding.downloadStateView,
                liveClassItemViewType,
                liveClassItemViewType.downloadState,
                downloadCallback
            )
        }

        // Flattens the card for the select page: no drawable, no elevation, a themed background
        // colour. Rows marked not visible get 0 by 0 layout params so the list leaves no gap for
        // them.
        if (liveClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            binding.root.elevation = 0f
            binding.root.setBackgroundColor(
                ThemeUtils.getThemeValue(
                    binding.root.context,
                    R.attr.color_appSecondaryBackground
                )
            )
            if (liveClassItemViewType.shouldVisible) {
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

        // Skipped for next-activity rows. When the select-page flag is also set, this later step
        // replaces its background and margins.
        if (liveClassItemViewType.isOnDailyPlanPage && !liveClassItemViewType.isOnNextActivityPage) {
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

        // The padding values are pixels; the indicator is shown dimmed to 60% opacity.
        if (liveClassItemViewType.isOnNextActivityPage) {
            binding.downloadStateView.visibility = View.GONE
            binding.contentLayout.setPadding(0, 16, 0, 16)
            binding.nextActivityIndicator.visibility = View.VISIBLE
            binding.nextActivityIndicator.alpha = 0.6f
        }

        // Outside compact mode the when that follows always sets rescheduleInfoText's visibility
        // again, so this "Rescheduled to" text is only what remains when isCompact is true.
        if (liveClassItemViewType.isClassRescheduled) {
            binding.rescheduleInfoText.visibility = View.VISIBLE
            binding.rescheduleInfoText.text = "Rescheduled to: ${liveClassItemViewType.newStartTime}"
        } else {
            binding.rescheduleInfoText.visibility = View.GONE
        }
        // Checked in order against the localized cancelled string, the empty string and the
        // localized pending string; anything else is taken as a changed schedule. Compact rows
        // move the notice to compactRescheduleInfoText and set top padding 20 with bottom 0, or 20
        // and 20 when the notice is empty.
        when (liveClassItemViewType.rescheduledInfo) {
            itemView.context.getString(R.string.class_cancelled) -> {
                if (isCompact) {
                    binding.compactRescheduleInfoText.visibility = View.VISIBLE
                    binding.compactRescheduleInfoText.text = liveClassItemViewType.rescheduledInfo
                    binding.compactRescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.contentLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleInfoText.visibility = View.VISIBLE
                    binding.rescheduleInfoText.text = liveClassItemViewType.rescheduledInfo
                    binding.rescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                } }
            "" -> {
                // With an empty notice nothing is shown, and compact rows get the same 20 px
                // padding at top and bottom.
                if (isCompact) {
                    binding.compactRescheduleInfoText.visibility = View.GONE
                    binding.contentLayout.setPadding(0, 20, 0, 20)
                } else {
                    binding.rescheduleInfoText.visibility = View.GONE
                } }
            itemView.context.getString(R.string.class_rescheduled_pending) -> {
                if (isCompact) {
                    binding.compactRescheduleInfoText.visibility = View.VISIBLE
                    binding.compactRescheduleInfoText.text = liveClassItemViewType.rescheduledInfo
                    binding.compactRescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.contentLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleInfoText.visibility = View.VISIBLE
                    binding.rescheduleInfoText.text = liveClassItemViewType.rescheduledInfo
                    binding.rescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                }
            }
            else -> {
                // Only this branch swaps dateText to oldDate, overriding the date and metaData
                // values set earlier.
                binding.dateText.text = liveClassItemViewType.oldDate
                if (isCompact) {
                    binding.compactRescheduleInfoText.visibility = View.VISIBLE
                    binding.compactRescheduleInfoText.text = liveClassItemViewType.rescheduledInfo
                    binding.compactRescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.contentLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleInfoText.visibility = View.VISIBLE
                    binding.rescheduleInfoText.text = liveClassItemViewType.rescheduledInfo
                    binding.rescheduleInfoText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                }
            }
        }
    }
}
