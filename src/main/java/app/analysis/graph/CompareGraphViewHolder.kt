/*
 * Draws a bar graph in a RecyclerView row comparing the user, topper and average on one metric,
 * chosen by a row of chips. bind sets chip, section and tooltip visibility from the
 * CompareGraphItem, reselects a chip and wires the click handlers. A chip click runs a companion
 * handler that clears all chips, marks one and calls updateAxisLabels. That method derives a
 * rounded scale through statValue, writes five axis labels and passes the scale to populateGraph,
 * which builds three GraphSelectedStats for setupGraphList. selectedChip and boundItem persist
 * across rebinds, and delayed tooltip work checks boundItem so it only acts for the item still
 * bound.
 */
package app.analysis.graph

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats
import com.dornerio.tbapp.resource_module.R
import sections.SectionAdapter
import sections.SectionClickListener
import app.databinding3.TestAnalysisGraphParentBinding
import kotlin.math.ceil

/**
 * The lint suppression covers the notifyDataSetChanged call in setupSections. One holder is bound
 * to many items in turn, so bind resets most per-item views, while selectedChip, sectionAdapter
 * and the graph decoration carry over from earlier binds.
 */
@SuppressLint("NotifyDataSetChanged")
class CompareGraphViewHolder(val binding: TestAnalysisGraphParentBinding) : RecyclerView.ViewHolder(binding.root){
    /**
     * Assigned only in setupGraphList, which replaces it on every redraw; bind reads its
     * isInitialized state to tell a first bind from a rebind.
     */
    lateinit var adapter: GraphStatsAdapter
    /**
     * Replaced together with the adapter on every redraw in setupGraphList.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Created on the first sectional bind and reused afterwards; later binds only submit a new
     * list to it.
     */
    private var sectionAdapter : SectionAdapter? = null
    /**
     * Added to graphList once, on the first bind, so rebinding does not stack extra decorations.
     */
    private var decoration: GraphItemDecoration? = null

    /**
     * The chip whose metric is drawn. It starts as Score and outlives rebinding; bind falls back
     * to Score when this chip is hidden for the new item.
     */
    private var selectedChip: TextView = binding.testAnalysisCompareScore

    /**
     * The item of the latest bind. Delayed callbacks compare it by identity with the item they
     * captured and skip their work if the holder has since been rebound.
     */
    private var boundItem: CompareGraphItem? = null

    /**
     * A single instance is kept so showTooltip can cancel the pending hide with removeCallbacks
     * before posting a new one; a fresh lambda on each call could not be removed that way.
     */
    private val hideTooltipRunnable = Runnable { hideTooltip(this) }

    /**
     * Holds the inflation factory and the chip handlers; the handlers take the holder as a
     * parameter, so they work on whichever holder was clicked.
     */
    companion object Factory {
        /**
         * The layout id also serves as the adapter view type through viewType.
         */
        private val LAYOUT_ID = com.dornerio.tbapp.test.R.layout.item_test_analysis_graph_parent
        fun getLayoutId() = LAYOUT_ID

        /**
         * Returns the companion object itself.
         */
        val factory: Factory get() = this

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = LAYOUT_ID

        /**
         * Inflates the row through data binding and wraps the binding in a new holder.
         */
        fun create(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup
        ): CompareGraphViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding =
                    DataBindingUtil.inflate<TestAnalysisGraphParentBinding>(
                            layoutInflater,
                            getLayoutId(),
                            parent,
                            false
                    )
            return CompareGraphViewHolder(binding)
        }

        /**
         * Called from the info icon's click listener set in bindTooltip; it shows the tooltip
         * through showTooltip, which also restarts the 4 s hide.
         */
        private fun showTooltipOnClick(
            viewHolder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            viewHolder.showTooltip(compareGraphItem)
        }

        /**
         * Run by hideTooltipRunnable after the delay posted in showTooltip.
         */
        private fun hideTooltip(viewHolder: CompareGraphViewHolder) {
            viewHolder.binding.tooltipLayout.visibility = View.GONE
        }

        /**
         * Every chip handler follows this pattern. Tapping a chip that is already selected does
         * nothing, so the graph is not rebuilt; otherwise all chips are cleared, this chip becomes
         * selectedChip and is marked, and updateAxisLabels redraws using the chip's text, which
         * statValue and populateGraph match against each chip's text to pick the metric.
         */
        private fun onAttemptSelected(
                viewHolder: CompareGraphViewHolder,
                compareGraphItem: CompareGraphItem,
                view: View
        ) {
            if (!viewHolder.binding.testAnalysisCompareAttempt.isSelected) {
                viewHolder.clearSelection()
                viewHolder.selectedChip = viewHolder.binding.testAnalysisCompareAttempt
                viewHolder.binding.testAnalysisCompareAttempt.isSelected = true
                viewHolder.updateAxisLabels(viewHolder.binding.testAnalysisCompareAttempt.text, compareGraphItem)
            }
        }

        /**
         * Same flow as onAttemptSelected, for the Incorrect chip.
         */
        private fun onIncorrectSelected(
                viewHolder: CompareGraphViewHolder,
                compareGraphItem: CompareGraphItem,
                view: View
        ) {
            if (!viewHolder.binding.testAnalysisCompareIncorrect.isSelected) {
                viewHolder.clearSelection()
                viewHolder.selectedChip = viewHolder.binding.testAnalysisCompareIncorrect
                viewHolder.binding.testAnalysisCompareIncorrect.isSelected = true
                viewHolder.updateAxisLabels(viewHolder.binding.testAnalysisCompareIncorrect.text, compareGraphItem)
            }
        }

        /**
         * Same flow, for the Correct chip.
         */
        private fun onCorrectSelected(
                viewHolder: CompareGraphViewHolder,
                compareGraphItem: CompareGraphItem,
                view: View
        ) {
            if (!viewHolder.binding.testAnalysisCompareCorrect.isSelected) {
                viewHolder.clearSelection()
                viewHolder.selectedChip = viewHolder.binding.testAnalysisCompareCorrect
                viewHolder.binding.testAnalysisCompareCorrect.isSelected = true
                viewHolder.updateAxisLabels(viewHolder.binding.testAnalysisCompareCorrect.text, compareGraphItem)
            }
        }

        /**
         * Same flow, for the Accuracy chip; its bars are capped at 100 in populateGraph.
         */
        private fun onAccuracySelected(
                viewHolder: CompareGraphViewHolder,
                compareGraphItem: CompareGraphItem,
                view: View
        ) {
            if (!viewHolder.binding.testAnalysisCompareAccuracy.isSelected) {
                viewHolder.clearSelection()
                viewHolder.selectedChip = viewHolder.binding.testAnalysisCompareAccuracy
                viewHolder.binding.testAnalysisCompareAccuracy.isSelected = true
                viewHolder.updateAxisLabels(viewHolder.binding.testAnalysisCompareAccuracy.text, compareGraphItem)
            }
        }

        /**
         * Same flow, for the Partial chip, which bind shows only when doesContainPartialQuestions
         * is true.
         */
        private fun onPartialSelected(
                viewHolder: CompareGraphViewHolder,
                compareGraphItem: CompareGraphItem,
                view: View
        ) {
            if (!viewHolder.binding.testAnalysisComparePartial.isSelected) {
                viewHolder.clearSelection()
                viewHolder.selectedChip = viewHolder.binding.testAnalysisComparePartial
                viewHolder.binding.testAnalysisComparePartial.isSelected = true
                viewHolder.updateAxisLabels(viewHolder.binding.testAnalysisComparePartial.text, compareGraphItem)
            }
        }

        /**
         * Same flow, for the Score chip, which is also the fallback selection in bind.
         */
        private fun onScoreSelected(
                viewHolder: CompareGraphViewHolder,
                compareGraphItem: CompareGraphItem,
                view: View
        ) {
            if (!viewHolder.binding.testAnalysisCompareScore.isSelected) {
                viewHolder.clearSelection()
                viewHolder.selectedChip = viewHolder.binding.testAnalysisCompareScore
                viewHolder.binding.testAnalysisCompareScore.isSelected = true
                viewHolder.updateAxisLabels(viewHolder.binding.testAnalysisCompareScore.text, compareGraphItem)
            }
        }

        /**
         * Same flow, for the Time chip, which bind hides when isASM is true.
         */
        private fun onTimeSelected(
                viewHolder: CompareGraphViewHolder,
                compareGraphItem: CompareGraphItem,
                view: View
        ) {
            if (!viewHolder.binding.testAnalysisCompareTime.isSelected) {
                viewHolder.clearSelection()
                viewHolder.selectedChip = viewHolder.binding.testAnalysisCompareTime
                viewHolder.binding.testAnalysisCompareTime.isSelected = true
                viewHolder.updateAxisLabels(viewHolder.binding.testAnalysisCompareTime.text, compareGraphItem)
            }
        }

        /**
         * Same flow, for the TScore chip. bind shows this chip only when isASM is true and
         * maxTScore is non-null, and populateGraph's TScore branch needs maxTScore to be non-null.
         */
        private fun onTScoreSelected(
                viewHolder: CompareGraphViewHolder,
                compareGraphItem: CompareGraphItem,
                view: View
        ) {
            if (!viewHolder.binding.testAnalysisCompareTScore.isSelected) {
                viewHolder.clearSelection()
                viewHolder.selectedChip = viewHolder.binding.testAnalysisCompareTScore
                viewHolder.binding.testAnalysisCompareTScore.isSelected = true
                viewHolder.updateAxisLabels(viewHolder.binding.testAnalysisCompareTScore.text, compareGraphItem)
            }
        }

    }

    /**
     * Binds one item in an order that matters: chip visibility is settled first, because the
     * selection step then checks whether selectedChip is still visible for this item. Listeners
     * are set again on every bind so each lambda captures the current item rather than one from an
     * earlier bind. The graph is drawn once here through updateAxisLabels and again on each chip
     * change.
     */
    fun bind(compareGraphItem: CompareGraphItem, sectionClickListener: SectionClickListener) {
        boundItem = compareGraphItem

        // Sectional items show the horizontal section list; others hide its container and leave
        // the section adapter as it was.
        if (compareGraphItem.isSectionalAnalysis) {
            binding.sectionContainer.visibility = View.VISIBLE
            setupSections(compareGraphItem, sectionClickListener)
        } else {
            binding.sectionContainer.visibility = View.GONE
        }

        // Partial is shown or hidden on every bind, so a recycled holder does not keep the
        // earlier item's state.
        if (!compareGraphItem.doesContainPartialQuestions)
            binding.testAnalysisComparePartial.visibility = View.GONE
        else
            binding.testAnalysisComparePartial.visibility = View.VISIBLE

        // TScore is hidden first and shown again only for isASM items whose maxTScore is non-null,
        // so a recycled holder never keeps it visible from an earlier item.
        binding.testAnalysisCompareTScore.visibility = View.GONE
        // For isASM items the Time chip is hidden; otherwise it is shown.
        if (compareGraphItem.isASM) {
            binding.testAnalysisCompareTime.visibility = View.GONE
            compareGraphItem.maxTScore?.let {
                binding.testAnalysisCompareTScore.visibility = View.VISIBLE
            }
        } else {
            binding.testAnalysisCompareTime.visibility = View.VISIBLE
        }

        // adapter is uninitialized only before the first redraw, so the decoration is added once
        // per holder. adapter is assigned in setupGraphList only when populateGraph matches a
        // chip, so a bind whose drawing matched nothing leaves this check true next time.
        if (!::adapter.isInitialized) {
            decoration = GraphItemDecoration()
            decoration?.let {
                binding.graphList.addItemDecoration(it)
            }
        }

        // selectedChip survives rebinding, so a recycled holder keeps the metric last chosen
        // while its chip is shown; otherwise Score is used.
        // Score is selected when the holder is first created.
        if (selectedChip.visibility != View.VISIBLE) {
            // The remembered chip is hidden for this item, for example TScore after rebinding to a
            // non-isASM item, so every chip is cleared and Score takes over.
            clearSelection()
            selectedChip = binding.testAnalysisCompareScore
        }
        // Reapplied on every bind, including when the remembered chip is still visible.
        selectedChip.isSelected = true
        // Draws the graph for the new item with the selected metric; the axis and bars come from
        // this item's stats, not the earlier one's.
        updateAxisLabels(selectedChip.text, compareGraphItem)

        // Each listener passes this holder and the item captured at this bind to its companion
        // handler.
        binding.testAnalysisCompareAttempt.setOnClickListener {
            onAttemptSelected(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareIncorrect.setOnClickListener {
            onIncorrectSelected(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareCorrect.setOnClickListener {
            onCorrectSelected(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareAccuracy.setOnClickListener {
            onAccuracySelected(this, compareGraphItem, it)
        }

        binding.testAnalysisComparePartial.setOnClickListener {
            onPartialSelected(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareScore.setOnClickListener {
            onScoreSelected(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareTime.setOnClickListener {
            onTimeSelected(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareTScore.setOnClickListener {
            onTScoreSelected(this, compareGraphItem, it)
        }

        // For non-isASM items the info icon and its tap-to-show tooltip appear only when attemptNo
        // is above 1 and bindTooltip finds text; with attemptNo 1 or less the icon is hidden.
        // isASM items are handled in the next block instead.
        if (!compareGraphItem.isASM && compareGraphItem.attemptNo > 1) {
            bindTooltip(compareGraphItem)
        } else if (!compareGraphItem.isASM) {
            binding.tscoreInfoTooltip.visibility = View.GONE
        }

        // For isASM items the info icon is always shown and a timed sequence is queued: the block
        // handed to runAfterDelay with 3000L shows tscoreTooltip, hides it 3000 ms later, and
        // then, when attemptNo is above 1, opens the text tooltip through showTooltip.
        if (compareGraphItem.isASM) {
            binding.tscoreInfoTooltip.visibility = View.VISIBLE
            ToolbarUtils.runAfterDelay(binding.tscoreInfoTooltip, 3000L) {
                // Identity, not equality, is compared, so a rebind to a different item object in
                // the meantime stops the sequence even if the two items would compare equal.
                if (boundItem === compareGraphItem) {
                    binding.tscoreTooltip.visibility = View.VISIBLE
                    // The hide runs after 3000 ms whether or not the holder was rebound; only the
                    // follow-up tooltip is guarded by boundItem.
                    binding.tscoreTooltip.postDelayed({
                        binding.tscoreTooltip.visibility = View.GONE
                        if (boundItem === compareGraphItem && compareGraphItem.attemptNo > 1)
                            showTooltip(compareGraphItem)
                    }, 3000)
                }
            }
        }
    }

    /**
     * An empty infoToolTipText hides the icon; otherwise the icon is shown and a tap opens the
     * tooltip through the companion's showTooltipOnClick.
     */
    private fun bindTooltip(compareGraphItem: CompareGraphItem) {
        if (compareGraphItem.infoToolTipText.isEmpty()) {
            binding.tscoreInfoTooltip.visibility = View.GONE
        } else {
            binding.tscoreInfoTooltip.visibility = View.VISIBLE
            binding.tscoreInfoTooltip.setOnClickListener {
                showTooltipOnClick(this, compareGraphItem, it)
            }
        }
    }

    /**
     * The first call creates the section adapter with the given listener and a horizontal layout
     * manager; later calls submit the new list and force a full refresh, keeping the listener from
     * the first call. Either way the list then scrolls smoothly to item.scrollToPosition, or to 0
     * when that is null.
     */
    private fun setupSections(
        item: CompareGraphItem,
        sectionClickListener: SectionClickListener
    ) {
        if(sectionAdapter == null) {
            sectionAdapter = SectionAdapter(itemView.context, sectionClickListener)
            binding.sectionList.layoutManager =
                SmoothScrollLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.sectionList.adapter = sectionAdapter
            // sectionList must be an ArrayList at run time; any other list type makes this cast
            // throw ClassCastException.
            sectionAdapter?.submitList(item.sectionList as ArrayList<*>)
        }else{
            sectionAdapter?.submitList(item.sectionList as ArrayList<*>)
            sectionAdapter?.notifyDataSetChanged()
        }

        binding.sectionList.smoothScrollToPosition(item.scrollToPosition ?: 0)
    }

    /**
     * The tooltip hides itself after 4 s. Each call replaces any pending hide, so the 4 s run
     * from the latest call.
     */
    private fun showTooltip(compareGraphItem: CompareGraphItem) {
        binding.tooltipText.text = compareGraphItem.infoToolTipText
        binding.tooltipLayout.visibility = View.VISIBLE
        binding.tooltipLayout.removeCallbacks(hideTooltipRunnable)
        // hideTooltipRunnable calls the companion's hideTooltip, which sets tooltipLayout to GONE.
        binding.tooltipLayout.postDelayed(hideTooltipRunnable, 4000)
    }

    /**
     * Turns the selected metric into an axis: statValue gives the padded maximum, which is split
     * into five steps rounded up so the top label is at least that maximum. Example: user 47,
     * topper 88, average 35 gives 90, step 90 / 5 = 18, labels 18, 36, 54, 72, 90. With a maximum
     * of 93 the step is ceil(18.6) = 19 and the labels run from 19 to 95.
     */
    private fun updateAxisLabels(selectedStat: CharSequence, compareGraphItem: CompareGraphItem) {
        // The axis is split into five equal steps, each a fifth of the padded maximum rounded up
        val maxStat = ceil(statValue(selectedStat.toString(), compareGraphItem ) / 5.0).toInt()

        // When statValue matches no chip it returns 0, so the step is 0 and all five labels read
        // 0.
        binding.axisLabel1.text = maxStat.toString()
        binding.axisLabel2.text = (maxStat * 2).toString()
        binding.axisLabel3.text = (maxStat * 3).toString()
        binding.axisLabel4.text = (maxStat * 4).toString()
        binding.axisLabel5.text = (maxStat * 5).toString()

        // Bars are drawn against step times five, so with a step of 19 they are scaled to 95, not
        // to the raw maximum of 93.
        populateGraph(selectedStat.toString(), compareGraphItem, maxStat * 5)
    }

    /**
     * Unselects all eight chips; each handler calls this before marking its own chip, so after a
     * click only the clicked chip is selected.
     */
    private fun clearSelection() {
        binding.testAnalysisCompareScore.isSelected = false
        binding.testAnalysisCompareAttempt.isSelected = false
        binding.testAnalysisComparePartial.isSelected = false
        binding.testAnalysisCompareAccuracy.isSelected = false
        binding.testAnalysisCompareCorrect.isSelected = false
        binding.testAnalysisCompareIncorrect.isSelected = false
        binding.testAnalysisCompareTime.isSelected = false
        binding.testAnalysisCompareTScore.isSelected = false
    }

    /**
     * Returns the padded maximum of the user, topper and average values for the metric whose chip
     * text equals selectedStat; branches are checked in order and the first equal text wins. All
     * branches but TScore require userStats, topperStats and avgStats to be non-null and throw
     * NullPointerException otherwise; TScore treats a null stats object or a null tScore as 0.
     */
    private fun statValue(selectedStat: String, compareGraphItem: CompareGraphItem): Int {
        return when(selectedStat) {
            // Float stats are truncated by toInt before comparing, so an accuracy of 88.9 counts
            // as 88 and pads to 90.
            binding.testAnalysisCompareAccuracy.text ->  paddedMax(compareGraphItem.userStats!!.accuracy.toInt(), compareGraphItem.topperStats!!.accuracy.toInt(), compareGraphItem.avgStats!!.accuracy.toInt())
            binding.testAnalysisCompareAttempt.text -> paddedMax(compareGraphItem.userStats!!.attempts, compareGraphItem.topperStats!!.attempts, compareGraphItem.avgStats!!.attempts)
            binding.testAnalysisComparePartial.text -> paddedMax(compareGraphItem.userStats!!.partial, compareGraphItem.topperStats!!.partial, compareGraphItem.avgStats!!.partial)
            binding.testAnalysisCompareIncorrect.text -> paddedMax(compareGraphItem.userStats!!.incorrect, compareGraphItem.topperStats!!.incorrect, compareGraphItem.avgStats!!.incorrect)
            binding.testAnalysisCompareScore.text -> paddedMax(compareGraphItem.userStats!!.score.toInt(), compareGraphItem.topperStats!!.score.toInt(), compareGraphItem.avgStats!!.score.toInt())
            binding.testAnalysisCompareCorrect.text -> paddedMax(compareGraphItem.userStats!!.correct, compareGraphItem.topperStats!!.correct, compareGraphItem.avgStats!!.correct)
            binding.testAnalysisCompareTime.text -> paddedMax(compareGraphItem.userStats!!.time.toInt(), compareGraphItem.topperStats!!.time.toInt(), compareGraphItem.avgStats!!.time.toInt())
            binding.testAnalysisCompareTScore.text -> paddedMax(compareGraphItem.userStats?.tScore ?: 0, compareGraphItem.topperStats?.tScore ?: 0, compareGraphItem.avgStats?.tScore ?: 0)
            else -> 0
        }
    }

    // Largest of the three values plus a margin of 2
    private fun paddedMax(a: Int, b: Int, c: Int): Int {
        // Ties go to the earlier argument, with the same result either way: 5, 5, 3 gives 7. With
        // all three at 0 the result is 2, so the axis step is ceil(2 / 5.0) = 1 and the labels
        // read 1 to 5.
        return if (a >= b && a >= c) a + 2 else if (b >= a && b >= c) b + 2 else c + 2
    }

    /**
     * Builds three bars in fixed order, user first with showClubs true, then topper and average
     * with showClubs false, each with a drawable chosen per metric. Values are capped at that
     * metric's limit, so a bar never passes it even though the axis scale from statValue uses the
     * uncapped values. Null stats objects default to 0 here, unlike in statValue. When no branch
     * matches, nothing is drawn and the graph list keeps its earlier adapter.
     */
    private fun populateGraph(selectedStat: String, compareGraphItem: CompareGraphItem, maxStat: Int) {
        when (selectedStat) {
            // Accuracy is capped at 100: a user value of 104.5 is drawn as 100.
            binding.testAnalysisCompareAccuracy.text -> {
                val list = arrayListOf<Any>()

                val user = compareGraphItem.userStats?.accuracy ?: 0.0f
                val topper = compareGraphItem.topperStats?.accuracy ?: 0.0f
                val avg = compareGraphItem.avgStats?.accuracy ?: 0.0f

                list.add(
                    GraphSelectedStats(
                        prop = if (user > 100) 100.0f else user,
                        label = itemView.context.getString(R.string.you),
                        backgroundRes = R.drawable.top_rounded_14dp_algae_green,
                        showClubs = true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (topper > 100) 100.0f else topper,
                        label = itemView.context.getString(R.string.topper),
                        backgroundRes = R.drawable.top_rounded_14dp_light_green,
                        showClubs = false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (avg > 100) 100.0f else avg,
                        label = itemView.context.getString(R.string.test_analysis_average),
                        backgroundRes = R.drawable.top_rounded_14dp_light_green,
                        showClubs = false
                    )
                )

                setupGraphList(maxStat, list)
            }

            // Attempts are capped at maxQues. With maxQues 50 and a user value of 60 the bar is
            // 50, while statValue's 62 gives a step of ceil(12.4) = 13 and a scale of 65.
            binding.testAnalysisCompareAttempt.text -> {
                val list = arrayListOf<Any>()

                val user = compareGraphItem.userStats?.attempts ?: 0
                val topper = (compareGraphItem.topperStats?.attempts ?: 0)
                val avg = (compareGraphItem.avgStats?.attempts ?: 0)

                list.add(
                    GraphSelectedStats(
                        prop = if (user > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            user.toFloat()
                        },
                        label = itemView.context.getString(R.string.you),
                        backgroundRes = R.drawable.top_rounded_14dp_blue_purple_1fa6cf,
                        showClubs = true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (topper > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            topper.toFloat()
                        },
                        label = itemView.context.getString(R.string.topper),
                        backgroundRes = R.drawable.top_rounded_14dp_bluish_65c3e0,
                        showClubs = false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (avg > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            avg.toFloat()
                        },
                        label = itemView.context.getString(R.string.test_analysis_average),
                        backgroundRes = R.drawable.top_rounded_14dp_bluish_65c3e0,
                        showClubs = false
                    )
                )

                setupGraphList(maxStat, list)
            }

            // Scores are capped at maxMarks and otherwise kept as floats, so fractional marks stay
            // in the bars even though statValue truncated them for the axis.
            binding.testAnalysisCompareScore.text -> {
                val list = arrayListOf<Any>()

                val user = compareGraphItem.userStats?.score ?: 0.0f
                val topper = compareGraphItem.topperStats?.score ?: 0.0f
                val avg = compareGraphItem.avgStats?.score ?: 0.0f

                list.add(
                    GraphSelectedStats(
                        prop = if (user > compareGraphItem.maxMarks) {
                            compareGraphItem.maxMarks.toFloat()
                        } else {
                            user
                        },
                        label = itemView.context.getString(R.string.you),
                        backgroundRes = R.drawable.top_rounded_14dp_bluish_purple,
                        showClubs = true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (topper > compareGraphItem.maxMarks) {
                            compareGraphItem.maxMarks.toFloat()
                        } else {
                            topper
                        },
                        label = itemView.context.getString(R.string.topper),
                        backgroundRes = R.drawable.top_rounded_14dp_light_purple,
                        showClubs = false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (avg > compareGraphItem.maxMarks) {
                            compareGraphItem.maxMarks.toFloat()
                        } else {
                            avg
                        },
                        label = itemView.context.getString(R.string.test_analysis_average),
                        backgroundRes = R.drawable.top_rounded_14dp_light_purple,
                        showClubs = false
                    )
                )

                setupGraphList(maxStat, list)
            }

            // Correct counts are capped at maxQues, as for attempts.
            binding.testAnalysisCompareCorrect.text -> {
                val list = arrayListOf<Any>()

                val user = compareGraphItem.userStats?.correct ?: 0
                val topper = compareGraphItem.topperStats?.correct ?: 0
                val avg = compareGraphItem.avgStats?.correct ?: 0

                list.add(
                    GraphSelectedStats(
                        prop = if (user > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            user.toFloat()
                        },
                        label = itemView.context.getString(R.string.you),
                        backgroundRes = R.drawable.top_rounded_14dp_algae_green,
                        showClubs = true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (topper > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            topper.toFloat()
                        },
                        label = itemView.context.getString(R.string.topper),
                        backgroundRes = R.drawable.top_rounded_14dp_test_green,
                        showClubs = false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (avg > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            avg.toFloat()
                        },
                        label = itemView.context.getString(R.string.test_analysis_average),
                        backgroundRes = R.drawable.top_rounded_14dp_test_green,
                        showClubs = false
                    )
                )

                setupGraphList(maxStat, list)
            }

            // Incorrect counts are capped at maxQues.
            binding.testAnalysisCompareIncorrect.text -> {
                val list = arrayListOf<Any>()

                val user = compareGraphItem.userStats?.incorrect ?: 0
                val topper = compareGraphItem.topperStats?.incorrect ?: 0
                val avg = compareGraphItem.avgStats?.incorrect ?: 0

                list.add(
                    GraphSelectedStats(
                        prop = if (user > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            user.toFloat()
                        },
                        label = itemView.context.getString(R.string.you),
                        backgroundRes = R.drawable.top_rounded_14dp_test_red,
                        showClubs = true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (topper > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            topper.toFloat()
                        },
                        label = itemView.context.getString(R.string.topper),
                        backgroundRes = R.drawable.top_rounded_14dp_light_red,
                        showClubs = false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (avg > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            avg.toFloat()
                        },
                        label = itemView.context.getString(R.string.test_analysis_average),
                        backgroundRes = R.drawable.top_rounded_14dp_light_red,
                        showClubs = false
                    )
                )

                setupGraphList(maxStat, list)
            }

            // Partial counts are capped at maxQues.
            binding.testAnalysisComparePartial.text -> {
                val list = arrayListOf<Any>()

                val user = compareGraphItem.userStats?.partial ?: 0
                val topper = compareGraphItem.topperStats?.partial ?: 0
                val avg = compareGraphItem.avgStats?.partial ?: 0

                list.add(
                    GraphSelectedStats(
                        prop = if (user > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            user.toFloat()
                        },
                        label = itemView.context.getString(R.string.you),
                        backgroundRes = R.drawable.top_rounded_14dp_pumpkin_orange,
                        showClubs = true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (topper > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            topper.toFloat()
                        },
                        label = itemView.context.getString(R.string.topper),
                        backgroundRes = R.drawable.top_rounded_14dp_light_orange,
                        showClubs = false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (avg > compareGraphItem.maxQues) {
                            compareGraphItem.maxQues.toFloat()
                        } else {
                            avg.toFloat()
                        },
                        label = itemView.context.getString(R.string.test_analysis_average),
                        backgroundRes = R.drawable.top_rounded_14dp_light_orange,
                        showClubs = false
                    )
                )

                setupGraphList(maxStat, list)
            }

            // Times are capped at maxTime and kept as floats.
            binding.testAnalysisCompareTime.text -> {
                val list = arrayListOf<Any>()

                val user = compareGraphItem.userStats?.time ?: 0.0f
                val topper = compareGraphItem.topperStats?.time ?: 0.0f
                val avg = compareGraphItem.avgStats?.time ?: 0.0f

                list.add(
                    GraphSelectedStats(
                        prop = if (user > compareGraphItem.maxTime) {
                            compareGraphItem.maxTime.toFloat()
                        } else {
                            user
                        },
                        label = itemView.context.getString(R.string.you),
                        backgroundRes = R.drawable.top_rounded_14dp_light_mustard,
                        showClubs = true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (topper > compareGraphItem.maxTime) {
                            compareGraphItem.maxTime.toFloat()
                        } else {
                            topper
                        },
                        label = itemView.context.getString(R.string.topper),
                        backgroundRes = R.drawable.top_rounded_14dp_light_yellow,
                        showClubs = false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        prop = if (avg > compareGraphItem.maxTime) {
                            compareGraphItem.maxTime.toFloat()
                        } else {
                            avg
                        },
                        label = itemView.context.getString(R.string.test_analysis_average),
                        backgroundRes = R.drawable.top_rounded_14dp_light_yellow,
                        showClubs = false
                    )
                )

                setupGraphList(maxStat, list)
            }

            // maxTScore must be non-null here or the !! throws; bind shows this chip only when it
            // is. Topper and average are limited to maxTScore, while the user value is drawn as
            // given and a null tScore counts as 0.
            binding.testAnalysisCompareTScore.text -> {
                val user = compareGraphItem.userStats?.tScore ?: 0
                // Example: with maxTScore 70, a topper value of 75 is drawn as 70 and an average
                // of 60 stays 60.
                val topper = if((compareGraphItem.topperStats?.tScore ?: 0) <= compareGraphItem.maxTScore!!){
                    compareGraphItem.topperStats?.tScore ?: 0
                }else{
                    compareGraphItem.maxTScore!!
                }
                val avg = if((compareGraphItem.avgStats?.tScore ?: 0) <= compareGraphItem.maxTScore!!) {
                    compareGraphItem.avgStats?.tScore ?: 0
                }else{
                    compareGraphItem.maxTScore!!
                }

                val list = arrayListOf<Any>().apply {
                    add(
                        GraphSelectedStats(
                            prop = user.toFloat(),
                            label = itemView.context.getString(R.string.you),
                            backgroundRes = R.drawable.bg_top_rounded_7dp_dodger_blue,
                            showClubs = true
                        )
                    )
                    add(
                        GraphSelectedStats(
                            prop = topper.toFloat(),
                            label = itemView.context.getString(R.string.topper),
                            backgroundRes = R.drawable.bg_top_rounded_7dp_light_dodger_blue,
                            showClubs = false
                        )
                    )
                    add(
                        GraphSelectedStats(
                            prop = avg.toFloat(),
                            label = itemView.context.getString(R.string.test_analysis_average),
                            backgroundRes = R.drawable.bg_top_rounded_7dp_light_dodger_blue,
                            showClubs = false
                        )
                    )
                }

                setupGraphList(maxStat, list)
            }
        }
    }

    /**
     * Creates a new GraphStatsAdapter with the scale and a new horizontal layout manager on every
     * call, so each redraw replaces both rather than updating the old adapter; this is also the
     * only place that assigns adapter.
     */
    private fun setupGraphList(maxStat: Int, list: ArrayList<Any>) {
        adapter = GraphStatsAdapter(itemView.context, maxStat)
        layoutManager =
            SmoothScrollLayoutManager(binding.graphList.context, RecyclerView.HORIZONTAL, false)
        layoutManager!!.orientation = RecyclerView.HORIZONTAL
        binding.graphList.layoutManager = layoutManager
        binding.graphList.adapter = adapter

        // The three bars are submitted in the order populateGraph built them.
        adapter.submitList(list)
    }

}
