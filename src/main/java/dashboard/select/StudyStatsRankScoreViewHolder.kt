/*
 * A RecyclerView view holder that fills one study stats card with rank, test score, study hours,
 * attendance, an optional weekly average badge and a horizontal list of watch logs. bind runs
 * showInfoTooltips first, which hides all four tooltip groups, cancels their pending hides and
 * then sets the info icon click listeners. Each click shows one group and posts that group's hide
 * Runnable on a fixed view, and every removeCallbacks call uses that same view. The watch log
 * adapter and its duration labels are built on the first bind only; each later bind just submits
 * the new list.
 */
package dashboard.select

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.onClick
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.resource_module.R
import app.databinding5.ClassDetailBinding
import app.recyclerview.adapters.ItemSpacingDecoration
import watchlogs.WatchLogsAdapter
import kotlin.math.ceil

class StudyStatsRankScoreViewHolder(val binding: ClassDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first bind, then is reused, so the adapter's max duration and the axis
     * labels come from the first item bound to this holder.
     */
    private var adapter: WatchLogsAdapter? = null

    private val items: MutableList<Any> = ArrayList()

    /**
     * Hides the attendance tooltip, which is made of avatarImage and nameText, and is posted on
     * avatarImage.
     */
    private val hideAttendanceTooltip = Runnable {
        binding.avatarImage.visibility = View.GONE
        binding.nameText.visibility = View.GONE
    }

    /**
     * The study hours tooltip is bannerImage and bannerText, but this hide is posted on the info
     * icon totalStudyHoursInfoIv rather than on a tooltip view.
     */
    private val hideStudyHoursTooltip = Runnable {
        binding.bannerImage.visibility = View.GONE
        binding.bannerText.visibility = View.GONE
    }

    private val hideTestScoreTooltip = Runnable { binding.chipLayout.visibility = View.GONE }

    private val hideBatchRankTooltip = Runnable { binding.tagsLayout.visibility = View.GONE }

    /**
     * API 24 and above passes FROM_HTML_MODE_COMPACT, and older versions fall back to the
     * single-argument form.
     */
    private fun toSpanned(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(
                    html, Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }

    // Each info icon shows its own tooltip for 7 seconds and hides the others.
    private fun showInfoTooltips() {
        // Reset on every bind, so a recycled holder starts with no tooltip showing and no hide
        // left pending from the previous item.
        binding.bannerImage.visibility = View.GONE
        binding.bannerText.visibility = View.GONE
        binding.avatarImage.visibility = View.GONE
        binding.nameText.visibility = View.GONE
        binding.chipLayout.visibility = View.GONE
        binding.tagsLayout.visibility = View.GONE
        // Each removal uses the view its Runnable is posted on in the click handlers below.
        binding.avatarImage.removeCallbacks(hideAttendanceTooltip)
        binding.totalStudyHoursInfoIv.removeCallbacks(hideStudyHoursTooltip)
        binding.chipLayout.removeCallbacks(hideTestScoreTooltip)
        binding.tagsLayout.removeCallbacks(hideBatchRankTooltip)

        binding.attendanceInfoIv.onClick {
            binding.bannerImage.visibility = View.GONE
            binding.bannerText.visibility = View.GONE
            binding.avatarImage.visibility = View.VISIBLE
            binding.nameText.visibility = View.VISIBLE
            binding.chipLayout.visibility = View.GONE
            binding.tagsLayout.visibility = View.GONE

            // The hide runs 7 seconds after this click. A hide posted by an earlier click is
            // cancelled.
            binding.avatarImage.removeCallbacks(hideAttendanceTooltip)
            binding.avatarImage.postDelayed(hideAttendanceTooltip, 7_000)
        }

        // Same show-one, hide-the-rest pattern as the attendance icon, with the delayed hide keyed
        // to the icon view.
        binding.totalStudyHoursInfoIv.onClick {
            binding.bannerImage.visibility = View.VISIBLE
            binding.bannerText.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.GONE
            binding.nameText.visibility = View.GONE
            binding.chipLayout.visibility = View.GONE
            binding.tagsLayout.visibility = View.GONE

            binding.totalStudyHoursInfoIv.removeCallbacks(hideStudyHoursTooltip)
            binding.totalStudyHoursInfoIv.postDelayed(hideStudyHoursTooltip, 7_000)
        }

        binding.testScoreInfoIv.onClick {
            binding.bannerImage.visibility = View.GONE
            binding.bannerText.visibility = View.GONE
            binding.avatarImage.visibility = View.GONE
            binding.nameText.visibility = View.GONE
            binding.chipLayout.visibility = View.VISIBLE
            binding.tagsLayout.visibility = View.GONE

            binding.chipLayout.removeCallbacks(hideTestScoreTooltip)
            binding.chipLayout.postDelayed(hideTestScoreTooltip, 7_000)
        }

        binding.batchRankInfoIv.onClick {
            binding.bannerImage.visibility = View.GONE
            binding.bannerText.visibility = View.GONE
            binding.avatarImage.visibility = View.GONE
            binding.nameText.visibility = View.GONE
            binding.chipLayout.visibility = View.GONE
            binding.tagsLayout.visibility = View.VISIBLE

            binding.tagsLayout.removeCallbacks(hideBatchRankTooltip)
            binding.tagsLayout.postDelayed(hideBatchRankTooltip, 7_000)
        }
    }

    /**
     * Fills the card from item. Text fields are always overwritten, so stale text from a recycled
     * item is cleared or replaced.
     */
    fun bind(item: ClassAnalysisRankAndScoreData) {
        showInfoTooltips()
        // Both sections are hidden only when rank and test score are both blank. If just one is
        // blank, the sections show and that text view is empty.
        if (item.myRank.isBlank() && item.myTestScore.isBlank()) {
            binding.infoLayout.visibility = View.GONE
            binding.progressLayout.visibility = View.GONE
        } else {
            binding.infoLayout.visibility = View.VISIBLE
            binding.progressLayout.visibility = View.VISIBLE
            binding.languageText.text = item.myRank
            binding.footerText.text = item.myTestScore
        }
        binding.footerTagText.text = item.totalRank

        // The comparison text is set only when comparison is enabled and the text is non-empty.
        // Otherwise the text is cleared.
        if (item.showComparison && !item.testScoreComparison.isNullOrEmpty()) {
            binding.offerText.text = toSpanned(item.testScoreComparison)
        } else {
            binding.offerText.text = ""
        }

        binding.noteText.text = item.bestInBatchTestScore

        binding.examText.text = item.myTotalStudyHours

        // Same rule as the test score comparison: HTML is rendered only when comparison is on and
        // the text is non-empty.
        if (item.showComparison && !item.studyHoursComparison.isNullOrEmpty()) {
            binding.buyText.text = toSpanned(item.studyHoursComparison)
        } else {
            binding.buyText.text = ""
        }

        binding.teacherText.text = item.bestInBatchStudyHours

        binding.ratingText.text = item.myAttendance

        // The weekly average badge depends on a remote config flag. When the flag is off, the
        // badge is always hidden.
        if (RemoteConfigManager.getInstance().showSelectStatsWeeklyAverage()) {
            @ColorInt val textColor: Int
            @DrawableRes val backgroundRes: Int
            val validityFormat: String

            // A rise picks green text, a green background and the "studied more" template.
            // Otherwise red and "studied less" are used, including when there is no change.
            if (item.increaseInWeeklyAverage) {
                textColor = ContextCompat.getColor(
                        itemView.context,
                        R.color.algae_green
                )

                backgroundRes = R.drawable.bg_rounded_4dp_green
                validityFormat =
                        itemView.context.getString(R.string.select_studied_more)
            } else {
                textColor = ContextCompat.getColor(
                        itemView.context,
                        R.color.pale_red
                )

                backgroundRes = R.drawable.bg_rounded_4dp_red
                validityFormat =
                        itemView.context.getString(R.string.select_studied_less)
            }

            binding.validityText.setTextColor(textColor)
            binding.validityText.setBackgroundResource(backgroundRes)
            // Placeholders are swapped literally. For example, a template containing "{average}"
            // with weeklyAverage "2.5" shows "2.5" there, and any placeholder missing from the
            // template is left as is.
            binding.validityText.text = validityFormat
                    .replace("{average}", item.weeklyAverage)
                    .replace("{startDate}", item.weeklyAverageStartDate)
                    .replace("{endDate}", item.weeklyAverageEndDate)

            // Text is set first, but the badge shows only when an end date is present.
            if (item.weeklyAverageEndDate.isNullOrEmpty()) {
                binding.validityText.visibility = View.GONE
            } else {
                binding.validityText.visibility = View.VISIBLE
            }
        } else {
            binding.validityText.visibility = View.GONE
        }

        // One-time setup of the watch log list: layout manager, spacing decoration and adapter.
        // Adding the decoration here only keeps spacing from stacking on rebinds.
        if (adapter == null) {
            binding.headerInfo.watchLogsRecyclerView.layoutManager = LinearLayoutManager(
                    binding.root.context,
                    RecyclerView.HORIZONTAL,
                    false
            )
            binding.headerInfo.watchLogsRecyclerView.addItemDecoration(ItemSpacingDecoration(itemView.context))

            adapter = WatchLogsAdapter(item.maxWatchLogDuration)
            binding.headerInfo.watchLogsRecyclerView.adapter = adapter
            binding.headerInfo.watchLogsRecyclerView.scrollToPosition(item.watchLogs.size - 1)

            // Splits the max duration into five equal axis steps, rounded up so the top label is
            // at least the max. For example, a max of 23 gives ceil(4.6) = 5, so the labels are
            // 5m, 10m, 15m, 20m and 25m. A max of 0 gives all 0m.
            val duration = ceil(item.maxWatchLogDuration / 5.0).toInt()
            binding.headerInfo.firstDurationText.text = "${duration}m"
            binding.headerInfo.secondDurationText.text = "${duration * 2}m"
            binding.headerInfo.thirdDurationText.text = "${duration * 3}m"
            binding.headerInfo.fourthDurationText.text = "${duration * 4}m"
            binding.headerInfo.fifthDurationText.text = "${duration * 5}m"
        }

        // Runs on every bind, giving the reused adapter the current item's logs.
        adapter?.submitList(item.watchLogs as MutableList<Any>)
    }

    companion object {

        private val LAYOUT_RES_ID = com.dornerio.tbapp.R.layout.item_select_dashboard_study_stats_rank_score

        val layoutRes
            get() = LAYOUT_RES_ID

        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the item view
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): StudyStatsRankScoreViewHolder {

            val binding =
                    DataBindingUtil.inflate<ClassDetailBinding>(
                            inflater,
                            layoutRes,
                            parent,
                            false
                    )

            return StudyStatsRankScoreViewHolder(
                    binding
            )
        }
    }
}
