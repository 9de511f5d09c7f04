/*
 * Shows one year of previous-year papers as a row with the year, its paper count and a nested list
 * of test cards that can be opened and closed, and pages in more tests five at a time. bind first
 * reads this year's stored skip from the view model, because the visibility rules in
 * updateExpanded depend on testsShown. It then sets the title, the visibility, the nested adapter
 * and the click listeners. Clicks change the view model's skip, request pages of tests and make
 * the outer IndividualTargetAdapter rebind rows.
 */
package pyp.target

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.ItemPypCollapsedStateBinding
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.resource_module.R

class CollapsedTestViewHolder(
    private val context: Context,
    private val binding: ItemPypCollapsedStateBinding,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created in bindAdapter, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pypTestCardsDataAdapter: PypTestCardsAdapter

    /**
     * Holds a copy of the row's expanded flag from the last bind, and the row click reads it to
     * choose between loading and collapsing.
     */
    private var expanded: Boolean = false
    /**
     * Counts the tests already skipped for this year. It is restored from the view model on each
     * bind because holders are recycled across rows.
     */
    private var testsShown = 0
    /**
     * Holds the year that the current nested adapter was built for. When a recycled holder binds a
     * different year, a fresh adapter is built.
     */
    private var adapterYear: Any? = null

    companion object Factory {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
         */
        fun create(
            context: Context, inflater: LayoutInflater, parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel
        ) = CollapsedTestViewHolder(
            context,
            DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.ui.R.layout.item_pyp_individual_targets_collapsed_state,
                parent, false
            ),
            viewModel
        )
    }

    fun bind(
        individualYearFiltersTargetResponse: PypCollapsedStateViewType,
        individualYearFiltersTargetAdapter: IndividualTargetAdapter,
        targetId: String,
        lifecycle: Lifecycle,
        isItemLimitEnabled: Boolean,
        extraOne: String?,
        extraTwo: String?,
        fromScreen: String
    ) {
        // The paging position is read from the view model, so it survives when the holder is
        // recycled.
        testsShown = viewModel.getYearAndSkip(individualYearFiltersTargetResponse.yearFilters?.year)
        bindTitle(individualYearFiltersTargetResponse)
        updateExpanded(individualYearFiltersTargetResponse)
        bindAdapter(
            individualYearFiltersTargetResponse,
            lifecycle,
            isItemLimitEnabled,
            extraOne,
            extraTwo,
            fromScreen
        )
        bindClicks(individualYearFiltersTargetResponse, individualYearFiltersTargetAdapter, targetId)
    }

    private fun updateExpanded(pypCollapsedStateViewType: PypCollapsedStateViewType) {
        expanded = pypCollapsedStateViewType.expanded
        binding.testsRecyclerView.visibility = when (pypCollapsedStateViewType.expanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // The list shows and the arrow points up only when the row is expanded and yearWiseTest
        // has loaded. Otherwise "view more" is hidden and the arrow points down.
        if (binding.testsRecyclerView.visibility == View.VISIBLE && pypCollapsedStateViewType.yearWiseTest != null) {
            binding.viewMoreLayout.visibility = View.VISIBLE
            binding.arrowImage.setImageResource(R.drawable.ic_up_arrow)
        } else {
            binding.viewMoreLayout.visibility = View.GONE
            binding.arrowImage.setImageResource(R.drawable.ic_artboard__down_arrow)
        }



        // With pypCount 8 and testsShown 5, 10 >= 8 hides "view more"; with testsShown 0, 5 < 8
        // shows it while expanded.
        if (pypCollapsedStateViewType.yearFilters?.pypCount != null
            && (testsShown + 5) >= pypCollapsedStateViewType.yearFilters?.pypCount!!
        ) {
            // Hidden whether or not the row is expanded. When pypCount is null neither branch
            // runs, and the result of the first block stands.
            binding.viewMoreLayout.visibility = View.GONE
        } else if (pypCollapsedStateViewType.yearFilters?.pypCount != null
            && (testsShown + 5) < pypCollapsedStateViewType.yearFilters?.pypCount!!
            && pypCollapsedStateViewType.expanded
        ) {
            binding.viewMoreLayout.visibility = View.VISIBLE
        }
    }

    private fun bindTitle(pypCollapsedStateViewType: PypCollapsedStateViewType) {
        binding.yearText.text = pypCollapsedStateViewType.yearFilters?.year.toString()
        // Swaps the first "Total" in the string resource for the paper count. If the resource text
        // has no "Total", it is shown unchanged.
        binding.totalTestsText.text = context.getString(R.string.total_test)
            .replaceFirst("Total", pypCollapsedStateViewType.yearFilters?.pypCount.toString())
    }

    private fun bindClicks(
        individualYearFiltersTargetResponse: PypCollapsedStateViewType,
        individualYearFiltersTargetAdapter: IndividualTargetAdapter,
        targetId: String
    ) {
        itemView.setOnClickListener {
            if (!expanded) {
                // Opening a collapsed row restarts paging at the first page and stores that skip
                // for the year.
                testsShown = 0
                viewModel.setYearSkip(individualYearFiltersTargetResponse.yearFilters?.year, testsShown)
                // Passes offset 0 and count 5, the same shape the "view more" call uses with
                // testsShown.
                viewModel.getIndividualYearTargetsList(
                    targetId, null, individualYearFiltersTargetResponse.yearFilters?.year, 0, 5, false
                )
                binding.root.requestFocus()
            } else
                individualYearFiltersTargetResponse.expanded = !expanded

            individualYearFiltersTargetAdapter.notifyItemChanged(this@CollapsedTestViewHolder.adapterPosition)
            // The full refresh rebinds every row of the outer list, not only this one.
            individualYearFiltersTargetAdapter.notifyDataSetChanged()
        }
        binding.viewMoreButton.setOnClickListener {
            // For example, testsShown goes from 5 to 10, the value is stored so the next bind
            // restores it, and the next five tests after the first ten are requested.
            testsShown += 5
            viewModel.setYearSkip(individualYearFiltersTargetResponse.yearFilters?.year, testsShown)
            viewModel.getIndividualYearTargetsList(
                targetId, null, individualYearFiltersTargetResponse.yearWiseTest?.year, testsShown, 5, false
            )
        }
    }

    private fun bindAdapter(
        pypCollapsedStateViewType: PypCollapsedStateViewType,
        lifecycle: Lifecycle,
        isItemLimitEnabled: Boolean,
        extraOne: String?,
        extraTwo: String?,
        fromScreen: String
    ) {
        // Builds a new adapter when there is none yet or when this row now shows a different year,
        // since the year is fixed in PypTestCardsAdapter's constructor.
        if (binding.testsRecyclerView.adapter == null || adapterYear != pypCollapsedStateViewType.yearFilters?.year) {
            adapterYear = pypCollapsedStateViewType.yearFilters?.year
            binding.testsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            pypTestCardsDataAdapter = PypTestCardsAdapter(
                viewModel,
                pypCollapsedStateViewType.yearFilters?.year,
                lifecycle,
                isItemLimitEnabled,
                extraOne,
                extraTwo,
                fromScreen
            )
            binding.testsRecyclerView.adapter = pypTestCardsDataAdapter
        }
        val notNullData = arrayOf(pypCollapsedStateViewType.yearWiseTest)
        // stays true only when every entry is non-null
        var isAllDataNull = true
        for (i in notNullData.indices) {
            if (notNullData[i] == null) {
                isAllDataNull = false
                break
            }
        }
        // Tests are submitted only when yearWiseTest is present. Otherwise the nested list keeps
        // what it showed before.
        if (isAllDataNull) {
            notNullData.filterNotNull()
            pypTestCardsDataAdapter.notifyDataSetChanged()
            // submitList diffs against the current list with TestDiffCallback, and a null tests
            // list clears the adapter.
            pypTestCardsDataAdapter.submitList(pypCollapsedStateViewType.yearWiseTest?.tests)
        }
    }
}
