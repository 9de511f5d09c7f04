/*
 * Renders the sectional summary. SectionalAnalysisViewHolder hosts a horizontal, snapping list of
 * summary items and a horizontal chip row. SectionalSummaryViewHolder draws one summary card with
 * a header chosen by item type, a cut-off range and a nested vertical list of section details.
 * Both follow the view model's selectedCategory, starting from AppPrefs.getCategory() or
 * "General", and both keep the observers they register so a rebind removes them before observing
 * again. When the item list stops scrolling, its first visible position goes to
 * viewModel.onChipClicked; each progress value selects the matching chip and scrolls both lists to
 * it.
 */
package app.analysis.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.UniqueFeatureBaseBinding
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.resource_module.R
import swot.analysis.TestAnalysis2ViewModel
import java.text.DecimalFormat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.databinding3.NestedListBinding
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalSummaryData
import com.dornerio.tbapp.test.analysis2.cutoffDropDown.TestAnalysisCutOffDropDownFragment
import androidx.recyclerview.widget.LinearSnapHelper

class SectionalSummaryViewHolder(
    private val context: Context,
    private val binding: UniqueFeatureBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind and reused afterwards; applyDefaultCategory checks isInitialized
     * because the category observer can fire before bind reaches the step that creates it.
     */
    lateinit var sectionalSummarySectionDetailsAdapter: SectionDetailsAdapter

    private var layoutManager: SmoothScrollLayoutManager? = null

    /**
     * The last selectedCategory observer that bind registered; the next bind removes it so a
     * recycled card stops reacting for its previous item.
     */
    private var categoryObserver: Observer<String>? = null

    companion object SectionalSummaryViewHolderFactory {
        val layoutRes = com.dornerio.tbapp.test.R.layout.item_sectional_summary_criteria

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SectionalSummaryViewHolder {
            val binding: UniqueFeatureBaseBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return SectionalSummaryViewHolder(context, binding)
        }
    }

    /**
     * Hides the label first, then shows "<cutoff>: lower-upper" for an entry whose category equals
     * the given one exactly, with at most one decimal, e.g. bounds 40.5 and 60 give "40.5-60". A
     * matching entry with a missing bound hides the label again; when several entries match, the
     * last one decides.
     */
    private fun bindCutOffRange(
        item: SectionalAnalysisItem,
        viewModel: TestAnalysis2ViewModel,
        lifecycleOwner: Lifecycle,
        category: String
    ) {
        val decimalFormat = DecimalFormat("0.#")
        if (item.cutOffRangeItemList.isNullOrEmpty()) {
            hideCutoffLabel()
        } else {
            hideCutoffLabel()
            item.cutOffRangeItemList?.forEach {
                // Only the entry matching the category is used; if no entry matches, the label
                // stays hidden.
                if (it.category == category) {
                    if (it.lowerBound != null && it.upperBound != null) {
                        binding.cutOffText.text =
                            itemView.context.getString(R.string.test_analysis_cutoff) + ": " + decimalFormat.format(
                                it.lowerBound
                            ) + "-" + decimalFormat.format(
                                it.upperBound
                            )
                        binding.cutOffText.visibility = View.VISIBLE
                    } else hideCutoffLabel()
                }
            }
        }
    }

    /**
     * Stamps the category on every type_score section detail item, then redraws the nested list; a
     * null or empty category changes nothing.
     */
    private fun applyDefaultCategory(item: SectionalAnalysisItem, category: String?) {
        if (category.isNullOrEmpty()) return
        item.sectionsItem.forEach {
            if (it is SectionalAnalysisSectionDetailsItem) {
                if (it.type == "type_score") it.defaultCategory = category
            }
        }
        if (::sectionalSummarySectionDetailsAdapter.isInitialized) {
            // ListAdapter ignores a submitList call that passes the list it already holds, so
            // notifyDataSetChanged forces the rows to pick up the new defaultCategory.
            sectionalSummarySectionDetailsAdapter.submitList(item.sectionsItem)
            sectionalSummarySectionDetailsAdapter.notifyDataSetChanged()
        }
    }

    private fun hideCutoffLabel() {
        binding.cutOffText.visibility = View.INVISIBLE
    }

    fun bind(
        item: SectionalAnalysisItem,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle
    ) {

        // Header values by case: an overall-less type_score and any type_rank_percentile hide
        // score and total; a type_tscore with empty score and total shows metadata alone; anything
        // else shows the score over "/total".
        if (item.hasNoOverAllAnalysis && item.type == "type_score") {
            binding.scoreText.visibility = View.INVISIBLE
            binding.totalText.visibility = View.INVISIBLE
        } else if (item.type == "type_tscore" && item.scoreScored.isEmpty() && item.totalScore.isEmpty()) {
            binding.totalText.visibility = View.INVISIBLE
            binding.scoreText.text = item.metadata
            binding.scoreText.visibility = View.VISIBLE
        } else if (item.type == "type_rank_percentile") {
            binding.scoreText.visibility = View.INVISIBLE
            binding.totalText.visibility = View.INVISIBLE
        } else {
            binding.scoreText.text = item.scoreScored
            binding.totalText.text = "/" + item.totalScore
            binding.totalText.visibility = View.VISIBLE
            binding.scoreText.visibility = View.VISIBLE
        }

        // The category used until a selectedCategory value arrives; the observer below rebinds the
        // cut-off range with each selected category.
        val defaultCategory = AppPrefs.getCategory() ?: "General"

        bindCutOffRange(item, viewModel, lifecycle, defaultCategory)

        // Bind notified changes from the viewModel
        categoryObserver?.let { viewModel.selectedCategory.removeObserver(it) }
        // Registered only after the old observer is removed, so one observer per holder reacts;
        // each value rebinds the cut-off range and stamps the category onto the nested items.
        viewModel.selectedCategory.observe(lifecycleOwner, Observer<String> { selectedCategory ->
            bindCutOffRange(item, viewModel, lifecycle, selectedCategory)

            applyDefaultCategory(item, selectedCategory)
        }.also { categoryObserver = it })

        // Picks background, icon and title per type; the attempted, accuracy and time cards hide
        // the cut-off label right after bindCutOffRange may have shown it.
        when (item.type) {
            "type_score" -> {
                binding.iconLayout.setBackgroundResource(R.drawable.ic_analysis_score_2)
                binding.icon.setImageResource(R.drawable.bg_transparent)
                binding.titleText.text = itemView.context.getString(R.string.score)
            }
            "type_rank_percentile" -> {
                binding.iconLayout.setBackgroundResource(R.drawable.bg_7dp_light_red10)
                binding.icon.setImageResource(R.drawable.ic_rank_percentile)
                binding.titleText.text = itemView.context.getString(R.string.percentile_rank)
            }
            "type_attempted" -> {
                binding.iconLayout.setBackgroundResource(R.drawable.bg_7dp_purpish_blue)
                binding.icon.setImageResource(R.drawable.ic_analysis_attempted)
                binding.titleText.text = itemView.context.getString(R.string.attempted)
                hideCutoffLabel()
            }
            "type_accuracy" -> {
                binding.iconLayout.setBackgroundResource(R.drawable.bg_7dp_light_green)
                binding.icon.setImageResource(R.drawable.ic_analysis_accuracy)
                binding.titleText.text = itemView.context.getString(R.string.accuracy)
                hideCutoffLabel()
            }
            "type_time" -> {
                binding.iconLayout.setBackgroundResource(R.drawable.bg_7dp_light_mustard)
                binding.icon.setImageResource(R.drawable.ic_analysis_time)
                binding.titleText.text = itemView.context.getString(R.string.time)
                hideCutoffLabel()
            }
            "type_tscore" -> {
                binding.iconLayout.setBackgroundResource(R.drawable.bg_7dp_light_dodger_blue)
                binding.icon.setImageResource(R.drawable.ic_analysis_tscore)
                binding.titleText.text = itemView.context.getString(R.string.tscore)
            }
        }


        // The adapter and layout manager are built once per holder and kept across rebinds; later
        // binds only submit the new section list.
        if (!::sectionalSummarySectionDetailsAdapter.isInitialized) {
            binding.sectionDetailsRecycler.adapter
            sectionalSummarySectionDetailsAdapter = SectionDetailsAdapter(context)
            layoutManager = SmoothScrollLayoutManager(binding.sectionDetailsRecycler.context, RecyclerView.VERTICAL, false).apply {
                setSmoothScrollSpeed(1)
            }
            binding.sectionDetailsRecycler.layoutManager = layoutManager
            binding.sectionDetailsRecycler.adapter = sectionalSummarySectionDetailsAdapter
        }
        sectionalSummarySectionDetailsAdapter?.submitList(item.sectionsItem as MutableList<Any>)
    }
}

/**
 * Holds the item list (firstList) and chip row (secondList) for a SectionalSummaryData; bind sets
 * the adapters up once, then refreshes observers, the scroll listener and the tooltip on each
 * call.
 */
class SectionalAnalysisViewHolder(val binding: NestedListBinding,) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val factory: Factory get() = this

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutRes

        val layoutRes = com.dornerio.tbapp.test.R.layout.item_sectional_summary_analysis

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): SectionalAnalysisViewHolder {
            val binding: NestedListBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false,
            )

            return SectionalAnalysisViewHolder(binding)
        }
    }

    lateinit var sectionalSummaryAdapter: TestAnalysisAdapter
    private var summaryLayoutManager: SmoothScrollLayoutManager? = null
    lateinit var sectionalSummaryChipAdapter: ChipAdapter
    private var chipLayoutManager: SmoothScrollLayoutManager? = null
    /**
     * One observer per type_score item of the current data; all are removed and the list cleared
     * before the next bind registers new ones.
     */
    private val categoryObservers = mutableListOf<Observer<String>>()
    /**
     * Limits addOnScrollListener to one call per holder, since RecyclerView keeps every added
     * listener and each would report the same position.
     */
    private var scrollListenerAttached = false
    private var progressObserver: Observer<Int>? = null

    fun getSmoothScrollLayoutManager(): SmoothScrollLayoutManager? = summaryLayoutManager

    /**
     * Shows the tooltip card with the data's text and hides it with GONE after 4000 ms.
     */
    private fun showInfoTooltip(data: SectionalSummaryData) {
        binding.badgeText.text = data.infoTooltipText
        binding.cardView.visibility = View.VISIBLE

        binding.cardView.postDelayed(
            { binding.cardView.visibility = View.GONE },
            4000,
        )
    }

    /**
     * With no cut-off ranges the drop-down row is hidden. Otherwise the row is shown, and an entry
     * whose category equals the given one sets the title and icon and opens the cut-off drop-down
     * from dropDownIv on click.
     */
    private fun bindCutOffDropDown(
        item: SectionalAnalysisItem,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
        category: String,
    ) {
        val df = DecimalFormat("0.#")
        if (item.cutOffRangeItemList.isNullOrEmpty()) {
            hideDropDownIcon()
            return
        }
        binding.rootLayout.visibility = View.VISIBLE

        // bind category if exists
        item.cutOffRangeItemList?.forEach { data ->
            if (data.category == category) {
                binding.titleText.text = category
                binding.dropDownIv.visibility = View.VISIBLE

                binding.rootLayout.setOnClickListener {
                    showCutOffDropDown(viewModel, category, lifecycle, binding.dropDownIv)
                }
            }
        }
    }

    private fun showCutOffDropDown(
        viewModel: TestAnalysis2ViewModel,
        category: String,
        lifecycle: Lifecycle,
        view: View,
    ) {
        TestAnalysisCutOffDropDownFragment(
            viewModel,
            category,
            lifecycle,
            ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_grey),
            false,
        ).show(view)
    }

    private fun hideDropDownIcon() {
        binding.rootLayout.visibility = View.INVISIBLE
    }

    /**
     * Empty tooltip text removes the icon with GONE so it takes no space; otherwise every click on
     * it shows the tooltip again.
     */
    private fun bindInfoTooltip(data: SectionalSummaryData) {
        if (data.infoTooltipText.isEmpty()) {
            binding.badgeIcon.visibility = View.GONE
        } else {
            binding.badgeIcon.visibility = View.VISIBLE

            binding.badgeIcon.setOnClickListener {
                showInfoTooltip(data)
            }
        }
    }

    /**
     * Same stamping as in SectionalSummaryViewHolder, but it only updates the items and resubmits
     * no list.
     */
    private fun applyDefaultCategory(item: SectionalAnalysisItem, category: String?) {
        if (category.isNullOrEmpty()) return
        item.sectionsItem.forEach {
            if (it is SectionalAnalysisSectionDetailsItem && it.type == "type_score") {
                it.defaultCategory = category
            }
        }
    }

    /**
     * Each type_score item gets its own drop-down binding and observer, and all of them write to
     * the same row views. Two type_score items therefore register two observers, and whichever
     * runs last sets the row.
     */
    private fun observeCategoryChanges(
        data: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
        categoryObservers.forEach { viewModel.selectedCategory.removeObserver(it) }
        categoryObservers.clear()
        for (sectionalChartItem in data.listOfItems) {
            if (sectionalChartItem is SectionalAnalysisItem && sectionalChartItem.type == "type_score") {
                val viewHolderCategory = AppPrefs.getCategory() ?: "General"
                bindCutOffDropDown(sectionalChartItem, viewModel, lifecycle, viewHolderCategory)
                viewModel.selectedCategory.observe(lifecycleOwner, Observer<String> { resolvedCategory ->
                    bindCutOffDropDown(sectionalChartItem, viewModel, lifecycle, resolvedCategory)
                    applyDefaultCategory(sectionalChartItem, resolvedCategory)
                }.also { categoryObservers.add(it) })
            }
        }
    }

    private fun attachScrollListener(
        data: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
        // report the list position to the view model once scrolling settles
        if (scrollListenerAttached) return
        scrollListenerAttached = true
        binding.firstList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so a position is reported once per
                    // settled scroll, not on every frame.
                    if (newState == 0) {
                        // The layout manager is read when scrolling stops rather than captured
                        // when the listener is attached, so it is the one bindItems created.
                        getSmoothScrollLayoutManager()?.findFirstVisibleItemPosition()?.let { viewModel.onChipClicked(it) }
                    }
                }
            },
        )
    }

    private fun bindChips(
        data: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
        // The chip adapter, chip layout manager and snap helper are set up only once.
        // LinearSnapHelper.attachToRecyclerView throws if the list already has a fling listener,
        // so a second attach to firstList would fail.
        if (!::sectionalSummaryChipAdapter.isInitialized) {
            sectionalSummaryChipAdapter = ChipAdapter(itemView.context, viewModel)
            chipLayoutManager = SmoothScrollLayoutManager(
                binding.secondList.context,
                RecyclerView.HORIZONTAL,
                false,
            )
            binding.secondList.layoutManager = chipLayoutManager
            binding.secondList.adapter = sectionalSummaryChipAdapter

            // attach a snap helper to the item list
            LinearSnapHelper().attachToRecyclerView(binding.firstList)
        }
        sectionalSummaryChipAdapter.submitList(data.listOfSectionalChipItem)
    }

    private fun bindItems(
        data: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
        // Built once with the lifecycleOwner, viewModel and lifecycle of the first bind; later
        // binds only submit new items.
        if (!::sectionalSummaryAdapter.isInitialized) {
            sectionalSummaryAdapter = TestAnalysisAdapter(
                itemView.context,
                lifecycleOwner,
                viewModel,
                lifecycle,
            )
            summaryLayoutManager = SmoothScrollLayoutManager(
                binding.firstList.context,
                RecyclerView.HORIZONTAL,
                false,
            )
            binding.firstList.layoutManager = summaryLayoutManager
            binding.firstList.adapter = sectionalSummaryAdapter
        }

        sectionalSummaryAdapter.submitList(data.listOfItems)
    }

    private fun observeChipSelection(
        data: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
        // Replaces the previous progress observer so only one reacts per holder. For position 2 of
        // four chips the flags become false, false, true, false. The same list is resubmitted, so
        // notifyDataSetChanged forces the redraw, and then both lists scroll to that position.
        progressObserver?.let { viewModel.progress.removeObserver(it) }
        viewModel.progress.observe(
            lifecycleOwner,
            Observer<Int> { position ->
                data.listOfSectionalChipItem.forEachIndexed { index, item ->
                    item.isSelected = position == index
                }
                sectionalSummaryChipAdapter.submitList(data.listOfSectionalChipItem)
                sectionalSummaryChipAdapter.notifyDataSetChanged()
                binding.secondList.smoothScrollToPosition(position)
                binding.firstList.smoothScrollToPosition(position)
            }.also { progressObserver = it },
        )
    }

    /**
     * Call order matters: bindItems and bindChips create the layout manager and the lateinit chip
     * adapter that the scroll listener and the progress observer use, so both must run before
     * those observers can fire.
     */
    fun bind(
        item: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
        bindItems(item, lifecycleOwner, viewModel, lifecycle)

        bindChips(item, lifecycleOwner, viewModel, lifecycle)

        observeCategoryChanges(item, lifecycleOwner, viewModel, lifecycle)

        attachScrollListener(item, lifecycleOwner, viewModel, lifecycle)

        observeChipSelection(item, lifecycleOwner, viewModel, lifecycle)

        bindInfoTooltip(item)
    }
}
