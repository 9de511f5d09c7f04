/*
 * Fills one score summary card from a SectionsItem: score and totals, accuracy, time, counts of
 * correct, wrong and skipped answers, a badge progress bar, a cut-off band and a six-segment donut
 * chart. bind writes the plain text fields, switches personality-test items to the time layout,
 * then runs bindScoreProgress, bindCutoff and bindDonutChart in that order. The cut-off band
 * follows the view model's selectedCategory, and the observer for it is kept in categoryObserver
 * so a rebind of a recycled holder detaches the earlier item's observer first.
 */
package app.analysis.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ScoreSummaryBinding
import com.dornerio.tbapp.chart.DonutChart
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.test.R
import swot.analysis.TestAnalysis2ViewModel
import java.text.DecimalFormat

class SectionViewHolder(
    private val context: Context,
    val binding: ScoreSummaryBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept only so the next bindCutoff can remove it; without that, an old item's observer would
     * keep writing into this card.
     */
    private var categoryObserver: Observer<String>? = null

    companion object SectionViewHolderFactory {
        val layoutRes = R.layout.item_sectional_summary_criteria_2

        /**
         * At most one fractional digit and no trailing zero: 7.0 prints as "7" and 7.46 as "7.5".
         */
        private val decimalFormat = DecimalFormat("0.#")

        fun create(context : Context, inflater: LayoutInflater, parent: ViewGroup): SectionViewHolder {
            val binding: ScoreSummaryBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false) as ScoreSummaryBinding
            return SectionViewHolder(context, binding)
        }
    }

    /**
     * Removes the previous observer first so only the current item reacts to category changes.
     * With no cut-off data the label, title, value and container are hidden. With a non-empty
     * cut-off list the label is shown, except for personality items, which keep the label
     * bindTimeStats hid, and an observer redraws the band on each selectedCategory value.
     */
    private fun bindCutoff(item: SectionsItem, viewModel: TestAnalysis2ViewModel, lifecycleOwner: LifecycleOwner) {
        categoryObserver?.let { viewModel.selectedCategory.removeObserver(it) }
        if (item.sectionalCutoffItem != null) {
            if (item.sectionalCutoffItem?.cutOffs!!.isNotEmpty()) {
                if (!item.isPersonality)
                    binding.statsLabel.visibility = View.VISIBLE

                // Bind notified changes from the viewModel
                viewModel.selectedCategory.observe(lifecycleOwner, Observer<String> { selectedCategory ->

                    item.sectionalCutoffItem?.cutOffs!!.forEach { sectionCutOffItem ->
                        if (sectionCutOffItem.category.orEmpty().contains(selectedCategory)) {
                            // Matching is by substring: any entry whose category contains the
                            // selected name is used, and a later match overwrites an earlier one.
                            // A matching entry lacking either bound hides the cut-off views, and
                            // return@Observer skips the remaining entries for this value.
                            if (sectionCutOffItem.lowerBound != null && sectionCutOffItem.upperBound != null) {
                                val lowerBound = sectionCutOffItem.lowerBound
                                val upperBound = sectionCutOffItem.upperBound

                                // set values to Cutoff TextView
                                binding.statsLabel.text = "Cut off: ${lowerBound?.toInt()}" + "-" + "${upperBound?.toInt()}"

                                // set the height of Cutoff Barriers based on passed value
                                val average = if(lowerBound != null && upperBound != null) (lowerBound + upperBound) else null
                                // The guideline sits at the band's midpoint as a fraction of total
                                // marks: bounds 40 and 60 sum to 100, which halves to 50, and 50 /
                                // 200 total marks = 0.25, so the guideline sits at 25%.
                                val averageIn50Percent = if(average != null) ( 0.5f * average) else null
                                val averageIn50PercentBasedOnTotalMarks =
                                    if(averageIn50Percent != null) averageIn50Percent / item.totalMarks else null

                                if (averageIn50PercentBasedOnTotalMarks != null)
                                    binding.badgeBinding.cutOffGuideline.setGuidelinePercent(averageIn50PercentBasedOnTotalMarks)

                                binding.badgeBinding.cutOffValue.text =
                                    "Cut off: " + "\n" + lowerBound?.toInt() + "-" + upperBound?.toInt()

                                // make Cut off stats visible
                                binding.badgeBinding.cutOffContainer.visibility = View.VISIBLE
                            } else {
                                binding.statsLabel.visibility = View.GONE
                                binding.badgeBinding.cutOffTitle.visibility = View.INVISIBLE
                                binding.badgeBinding.cutOffValue.visibility = View.INVISIBLE
                                binding.badgeBinding.cutOffContainer.visibility = View.INVISIBLE
                                return@Observer
                            }
                        }
                    }
                }.also { categoryObserver = it })
            }
        } else {
            binding.statsLabel.visibility = View.INVISIBLE
            binding.badgeBinding.cutOffTitle.visibility = View.INVISIBLE
            binding.badgeBinding.cutOffValue.visibility = View.INVISIBLE
            binding.badgeBinding.cutOffContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * Personality-test layout: hides cardOne, cardTwo and the cut-off label, shows cardThree, and
     * fills it with minutes spent against minutes allotted, e.g. 90 s of 600 s reads "1.5min" and
     * "/10min", plus the attempted count.
     */
    private fun bindTimeStats(item: SectionsItem) {
        binding.cardTwo.visibility = View.INVISIBLE
        binding.statsLabel.visibility = View.INVISIBLE
        binding.cardOne.visibility = View.INVISIBLE
        binding.cardThree.visibility = View.VISIBLE
        binding.timeText.text = decimalFormat.format(item.timeSpent.div(60.toFloat())) + "min"
        binding.wrongText.text = "/" + decimalFormat.format(item.totalTimeAllotted.div(60.toFloat())) + "min"
        binding.percentText.text = item.totalAttemptedCount.toString()
    }

    /**
     * Draws attempted against total as six arcs summing to about 360: green for correct, red for
     * wrong and grey for unattempted, each followed by a transparent 4-unit gap. The chart is
     * cleared first so segments do not pile up across binds.
     */
    private fun bindDonutChart(correct : Float, attempted: Int, total: Int) {
        binding.donutChart.clear()
        binding.detailsValue.text = attempted.toString()
        binding.countText.text = "/$total"
        val wrong = attempted - correct
        val unattempted = total - attempted
        val segmentValues = intArrayOf(
            0,
            0,
            0,
            0,
            0,
            0
        )
        val segmentColors = intArrayOf(
            com.dornerio.tbapp.resource_module.R.color.test_green,
            R.color.transparent,
            com.dornerio.tbapp.resource_module.R.color.test_red,
            R.color.transparent,
            com.dornerio.tbapp.resource_module.R.color.test_grey,
            R.color.transparent
        )
        // The first branch whose value equals total wins, which amounts to counting the non-zero
        // categories. A total of 0 draws nothing, one category equal to total draws a full ring
        // without gaps, two categories share 352 with two gaps, and otherwise three share 348 with
        // three gaps.
        when (total) {
            0 -> {

            }
            correct.toInt() -> {
                segmentValues[0] = 360
            }
            wrong.toInt() -> {
                segmentValues[2] = 360
            }
            unattempted -> {
                segmentValues[4] = 360
            }
            correct.toInt() + wrong.toInt() -> {
                segmentValues[0] = (352f * correct / total).toInt()
                segmentValues[1] = 4
                segmentValues[2] = (352f * wrong / total).toInt()
                segmentValues[3] = 4
            }
            correct.toInt() + unattempted -> {
                segmentValues[0] = (352f * correct / total).toInt()
                segmentValues[1] = 4
                segmentValues[4] = 352 * unattempted / total
                segmentValues[5] = 4
            }
            wrong.toInt() + unattempted -> {
                segmentValues[2] = (352f * wrong / total).toInt()
                segmentValues[3] = 4
                segmentValues[4] = 352 * unattempted / total
                segmentValues[5] = 4
            }
            else -> {
                // Example: 6 correct, 2 wrong and 2 unattempted of 10 give 208, 69 and 69 after
                // truncation, plus three 4-unit gaps.
                segmentValues[0] = (348f * correct / total).toInt()
                segmentValues[1] = 4
                segmentValues[2] = (348f * wrong / total).toInt()
                segmentValues[3] = 4
                segmentValues[4] = 348 * unattempted / total
                segmentValues[5] = 4
            }
        }

        for (i in 0 until 6) {
            binding.donutChart.addSegment(
                DonutChart.Segment(
                    segmentColors[i],
                    segmentValues[i]
                )
            )
        }
    }

    /**
     * Marks a negative score with the badge icon and red score text. Badge progress is the score
     * as a truncated percentage of total marks, so 45 of 60 gives 75; scoreProgress takes the
     * accuracy directly.
     */
    private fun bindScoreProgress(item: SectionsItem) {
        if (item.score < 0) {
            binding.badgeBinding.badgeIcon.visibility = View.VISIBLE
            binding.cardTitle.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.red))
        }
        binding.badgeBinding.badgeProgress.progress = (item.score.times(100)/item.totalMarks).toInt()
        binding.scoreProgress.progress = item.accuracy.toInt()
        binding.badgeBinding.root.setOnClickListener {
            showDetailsTemporarily()
        }
    }

    private fun showDetailsTemporarily() {
        binding.badgeBinding.tooltipLayout.visibility = View.VISIBLE
        // Each click posts its own hide, so the tooltip disappears 4000 ms after the earliest
        // click still pending; clicks at 0 s and 3 s hide it at 4 s.
        binding.badgeBinding.tooltipLayout.postDelayed(::hideDetails, 4000)
    }

    private fun hideDetails() {
        binding.badgeBinding.tooltipLayout.visibility = View.INVISIBLE
    }

    fun bind(item: SectionsItem, lifecycleOwner: LifecycleOwner, viewModel: TestAnalysis2ViewModel) {
        binding.cardValue.text = item.title
        binding.cardTitle.text = decimalFormat.format(item.score)
        binding.totalText.text = "/" + decimalFormat.format(item.totalMarks)
        binding.rankText.text = decimalFormat.format(item.accuracy) + "%"
        binding.accuracyText.text = decimalFormat.format(item.timeSpent.div(60.toFloat())) + "min"
        binding.correctText.text = "/" + decimalFormat.format(item.totalTimeAllotted.div(60.toFloat())) + "min"
        binding.statsTitle.text = decimalFormat.format(item.correct)
        // The wrong count is attempted minus correct and the skipped count is total questions
        // minus attempted: 8 attempted, 6 correct and 10 questions show 2 and 2.
        binding.badgeTitle.text = decimalFormat.format(item.totalAttemptedCount - item.correct)
        binding.skippedText.text = (item.totalQuesCount - item.totalAttemptedCount).toString()
        // Default label text; bindCutoff's observer overwrites it once a cut-off entry matches the
        // selected category.
        binding.statsLabel.text = "Cut off:- ${item.cutoff}"

        if (item.isPersonality && item.title == "Personality Test") {
            bindTimeStats(item)
        }

        bindScoreProgress(item)
        bindCutoff(item, viewModel, lifecycleOwner)
        bindDonutChart( item.correct.toFloat(), item.totalAttemptedCount, item.totalQuesCount)
    }
}
