/*
 * Binds one quick-stats card of a test-attempt analysis in a RecyclerView: rank, score, accuracy,
 * question counts, percentile, an optional T-score and a cut-off section. The adapter gets the
 * holder from create and calls bind for each item. bind fills in the plain numbers, then calls
 * bindTScore, sets a first top-card state, and calls bindCutOffs and bindTooltip. bindCutOffs
 * observes the view model's selected sub-category, so picking a category in the drop-down re-runs
 * showCategoryCutOff. That call rewrites the cut-off text and can change the top card.
 */
package app.testanalysis.viewholders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemCardLayoutBinding
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.cutoffDropDown.TestAnalysisCutOffDropDownFragment
import swot.analysis.TestAnalysis2ViewModel
import java.text.DecimalFormat

class QuickStatsViewHolder(private val binding: ItemCardLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        // holds the layout id for the itemView
        val layoutId =
            R.layout.item_test_analysis_single_attempt_quick_stats_2

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutId

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches item views
         * itself; the binding's root becomes itemView.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): QuickStatsViewHolder {
            val binding: ItemCardLayoutBinding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return QuickStatsViewHolder(binding)
        }
    }

    /**
     * Removes the observer registered by the last bindCutOffs call; it is null before the first
     * bind and after a bind whose cut-off list was empty.
     */
    private var removeCutOffObserver: (() -> Unit)? = null

    private fun bindCutOffs(
        item: TestAnalysis2SingleAttemptQuickStatusItem,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner
    ) {
        // Drops the previous item's subscription first; otherwise each rebind of this recycled
        // holder would add another observer that keeps writing stale cut-offs into these views.
        removeCutOffObserver?.invoke()
        removeCutOffObserver = null
        if (item.overAllCutOffList.isNotEmpty()) {
            // Starts from the stored category, or "General" if none is stored; the observer
            // updates it so the drop-down opens on the latest selection.
            var category = AppPrefs.category ?: "General"
            val cutOffObserver = Observer<String> {
                showCategoryCutOff(item, it)
                category = it
            }
            viewModel.selectedSubCategory.observe(lifecycleOwner, cutOffObserver)
            removeCutOffObserver = { viewModel.selectedSubCategory.removeObserver(cutOffObserver) }

            // The drop-down is anchored to the arrow icon and gets the category current at tap
            // time, not at bind time.
            binding.bodyLayout.setOnClickListener {
                val dropdownFragment = TestAnalysisCutOffDropDownFragment(
                    viewModel,
                    category,
                    lifecycle,
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pale_grey
                    ),
                    true
                )
                dropdownFragment.show(binding.dropDownIv)
            }

            // Shows the cut-off whose category matches; with bounds 45.0 and 52.5 the hint reads
            // "<cut-off label>: 45-52.5", because the pattern "0.#" drops a zero fraction and
            // keeps one decimal.
            item.overAllCutOffList.forEach { cutoff ->
                if (cutoff.category == category) {
                    binding.bodyLayout.visibility = View.VISIBLE
                    binding.hintText.visibility = View.VISIBLE
                    val decimalFormat =
                        DecimalFormat("0.#")
                    binding.rankText.text = category
                    binding.hintText.text =
                        "${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff)}: ${
                            decimalFormat.format(cutoff.lowerBound)
                        }" +
                                "-${
                                    decimalFormat.format(cutoff.upperBound)
                                }"

                }

            }
        } else {
            // Without cut-offs the whole cut-off section is hidden.
            binding.bodyLayout.visibility = View.GONE
            binding.hintText.visibility = View.GONE
        }
    }

    private fun bindTScore(item: TestAnalysis2SingleAttemptQuickStatusItem) {
        // The T-score footer appears only when isASM() holds and a T-score exists; "0.#" shows
        // 61.0 as "61".
        if (item.isASM() && item.tScore != null) {
            binding.footerCard.visibility = View.VISIBLE

            val decimalFormat = DecimalFormat("0.#")
            binding.summarySubtitle.text = decimalFormat.format(item.tScore)
        } else {
            binding.footerCard.visibility = View.GONE
        }
    }

    private fun bindTooltip(item: TestAnalysis2SingleAttemptQuickStatusItem) {
        // The badge and its tap handler appear only when there is tooltip text to show.
        if (item.infoTooltipText.isEmpty()) {
            binding.badgeIcon.visibility = View.GONE
        } else {
            binding.badgeIcon.visibility = View.VISIBLE
            binding.badgeIcon.setOnClickListener {
                showTooltip(item)
            }
        }
    }

    /**
     * Called by the sub-category observer with the newly selected category; it rewrites the rank
     * and hint text for the matching cut-off and sets the top card from the score.
     */
    @SuppressLint("SetTextI18n")
    private fun showCategoryCutOff(
        item: TestAnalysis2SingleAttemptQuickStatusItem,
        category: String
    ) {
        if (item.overAllCutOffList.isNotEmpty()) {
            item.overAllCutOffList?.forEach { cutoff ->
                if (cutoff.category == category) {
                    val format = DecimalFormat("0.#")
                    binding.rankText.text = category
                    binding.hintText.text =
                        "${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff)}: ${
                            format.format(cutoff.lowerBound)
                        }" +
                                "-${
                                    format.format(cutoff.upperBound)
                                }"

                    // Midpoint of the range: bounds 40 and 60 give 50, so a score of 50 shows the
                    // top card and 49.5 hides it. If either bound is null the midpoint is 0.0, so
                    // any score of zero or more shows it.
                    val avgCutoff =
                        if (cutoff.lowerBound != null && cutoff.upperBound != null) (cutoff.lowerBound!! + cutoff.upperBound!!).toDouble() / 2 else 0.0
                    if (item.scoreSecured >= avgCutoff) {
                        // Scored at least the middle of the cut-off range
                        binding.topCard.visibility = View.VISIBLE
                    } else {
                        binding.topCard.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun showTooltip(item: TestAnalysis2SingleAttemptQuickStatusItem) {
        binding.valueText.text = item.infoTooltipText
        binding.tertiaryCard.visibility = View.VISIBLE
        // Dismisses itself after four seconds; the runnable is posted on the card, so it runs on
        // the main thread.
        binding.tertiaryCard.postDelayed({
            binding.tertiaryCard.visibility = View.GONE
        }, 4000)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        item: TestAnalysis2SingleAttemptQuickStatusItem,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner
    ) {
        binding.chipSubtext.text = item.securedRank.toString()
        binding.lineSevenText.text = "/${item.totalStudents}"
        // Whole-number scores drop the fraction: 72.0 shows as "72" and 72.5 stays "72.5". The
        // total score below follows the same rule.
        if (item.scoreSecured % 1 == 0.0) {
            binding.lineTwoText.text = item.scoreSecured.toInt().toString()
        } else {
            binding.lineTwoText.text = item.scoreSecured.toString()
        }
        if (item.totalScore % 1 == 0.0) {
            binding.lineEightText.text = "/${item.totalScore.toInt()}"
        } else {
            binding.lineEightText.text = "/${item.totalScore}"
        }
        binding.subtitleText.text = "${item.accuracy} %"
        binding.timeText.text = item.attemptedQuesCount.toString()
        binding.lineSixText.text = "/${item.totalQuesCount}"
        binding.footnoteText.text = "${item.percentile} %"
        binding.lineFourText.text = item.bestScore.toString()
        binding.lineThreeText.text = item.avgScore.toString()
        // The footer is hidden for later attempts and shown for the first.
        if (item.attemptNo > 1)
            binding.footerLayout.visibility = View.GONE
        else
            binding.footerLayout.visibility = View.VISIBLE
        binding.nameText.text = item.correctQuestionCount.toString()
        binding.countText.text = item.incorrectQuestionCount.toString()
        // Unattempted count: 100 questions with 85 attempted gives 15.
        binding.summaryValue.text = (item.totalQuesCount - item.attemptedQuesCount).toString()
        bindTScore(item)

        // Shows or hides the top card. The cut-off check for the selected category can later
        // change it.
        if (item.isCutOffCleared()) {
            binding.topCard.visibility = View.VISIBLE
        } else {
            binding.topCard.visibility = View.GONE
        }
        // Runs after the top-card default above, so the category observer, when it delivers a
        // value, decides the final top-card state.
        bindCutOffs(item, viewModel, lifecycle, lifecycleOwner)
        bindTooltip(item)

    }

}
