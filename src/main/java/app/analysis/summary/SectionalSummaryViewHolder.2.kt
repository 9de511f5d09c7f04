package app.analysis.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NestedListBinding
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalSummaryData
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.cutoffDropDown.TestAnalysisCutOffDropDownFragment
import prefs.MySharedPreferences
import swot.analysis.TestAnalysis2ViewModel
import java.text.DecimalFormat

/**
 * Outer card holding the horizontal section list and the chip row. Its adapters are created on the
 * first bind and reused on later binds.
 */
class SectionalSummaryViewHolder(val binding: NestedListBinding,) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        val layoutRes = R.layout.item_sectional_summary_analysis

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): SectionalSummaryViewHolder {
            val binding: NestedListBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false,
            )

            return SectionalSummaryViewHolder(binding)
        }
    }

    /**
     * Set by bindItems on the first bind. It must be initialised before any code touches it.
     */
    lateinit var sectionalSummaryAdapter: TestAnalysisAdapter
    private var summaryLayoutManager: SmoothScrollLayoutManager? = null
    lateinit var sectionalSummaryChipAdapter: ChipAdapter
    private var chipLayoutManager: SmoothScrollLayoutManager? = null

    fun getSmoothScrollLayoutManager(): SmoothScrollLayoutManager? = summaryLayoutManager

    private fun showInfoTooltip(data: SectionalSummaryData) {
        binding.badgeText.text = data.infoTooltipText
        binding.cardView.visibility = View.VISIBLE

        // The info card removes itself after 4000 ms. GONE frees its space.
        binding.cardView.postDelayed(
            { binding.cardView.visibility = View.GONE },
            4000,
        )
    }

    private fun bindCutOffDropDown(
        item: SectionalAnalysisItem,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
        category: String,
    ) {
        val df = DecimalFormat("0.#")
        // With no cut-off ranges, the whole dropdown root is made invisible, and no title or click
        // handler is set.
        if (item.cutOffRangeItemList.isNullOrEmpty()) {
            hideDropDownIcon()
            return
        }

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
     * A null or empty category is ignored. Only score-type section items receive the category.
     */
    private fun applyDefaultCategory(item: SectionalAnalysisItem, category: String?) {
        if (category.isNullOrEmpty()) return
        item.sectionsItem.forEach {
            if (it is SectionalAnalysisSectionDetailsItem && it.type == "type_score") {
                it.defaultCategory = category
            }
        }
    }

    private fun observeCategoryChanges(
        data: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
        for (sectionalChartItem in data.listOfItems) {
            if (sectionalChartItem is SectionalAnalysisItem && sectionalChartItem.type == "type_score") {
                // The first bind uses the stored category, falling back to "General", so the
                // dropdown is filled before the LiveData emits.
                val viewHolderCategory = MySharedPreferences.getCategory() ?: "General"
                bindCutOffDropDown(sectionalChartItem, viewModel, lifecycle, viewHolderCategory)
                // Every call registers a new observer with this lifecycle owner. Each emission
                // rebinds the dropdown and pushes the category into the section items.
                viewModel.selectedCategory.observe(lifecycleOwner) { resolvedCategory ->
                    bindCutOffDropDown(sectionalChartItem, viewModel, lifecycle, resolvedCategory)
                    applyDefaultCategory(sectionalChartItem, resolvedCategory)
                }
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
        binding.firstList.l(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so the position is reported only once
                    // the list stops moving.
                    if (newState == 0) {
                        getSmoothScrollLayoutManager()?.h2()?.let { viewModel.onChipClicked(it) }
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
        // Like the section adapter, the chip adapter, layout manager and snap helper are set up
        // once per holder.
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
            androidx.recyclerview.widget.v().b(binding.firstList)
        }
        // The chip list is resubmitted on every bind, including the first.
        sectionalSummaryChipAdapter.submitList(data.listOfSectionalChipItem)
    }

    private fun bindItems(
        data: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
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
        // The emitted position marks exactly the chip at that index as selected. A position
        // outside the list selects none.
        viewModel.progress.observe(
            lifecycleOwner,
            Observer { position ->
                data.listOfSectionalChipItem.forEachIndexed { index, item ->
                    item.isSelected = position == index
                }
                sectionalSummaryChipAdapter.submitList(data.listOfSectionalChipItem)
                // The chip items are changed in place, so a full refresh is used to redraw their
                // selection state.
                sectionalSummaryChipAdapter.notifyDataSetChanged()
                binding.secondList.w1(position)
                binding.firstList.w1(position)
            },
        )
    }

    fun bind(
        item: SectionalSummaryData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
    ) {
        // Items must be bound before chips. The chip step attaches to firstList, which needs its
        // adapter and layout manager already set. observeChipSelection also relies on the chip
        // adapter that bindChips creates.
        bindItems(item, lifecycleOwner, viewModel, lifecycle)

        bindChips(item, lifecycleOwner, viewModel, lifecycle)

        observeCategoryChanges(item, lifecycleOwner, viewModel, lifecycle)

        attachScrollListener(item, lifecycleOwner, viewModel, lifecycle)

        observeChipSelection(item, lifecycleOwner, viewModel, lifecycle)

        bindInfoTooltip(item)
    }
}
