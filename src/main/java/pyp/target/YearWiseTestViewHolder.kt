/*
 * Shows one year's tests in their expanded form: the year, a nested list of test cards and a "view
 * more" control that pages in five more tests through the view model. bind restores this year's
 * skip, sets the list and "view more" visibility from the expanded flag, and then lets
 * updateExpanded refine that visibility and write the skip back. After that it fills the nested
 * adapter and wires the button. Unlike the collapsed row, this holder has no row click, and it
 * measures "view more" against the loaded tests rather than a total count.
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
import app.databinding6.ItemPypYearwiseTargetBinding
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.resource_module.R

class YearWiseTestViewHolder(
    private val context: Context,
    private val binding: ItemPypYearwiseTargetBinding,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bindAdapter call of this holder.
     */
    lateinit var pypTestCardsDataAdapter: PypTestCardsAdapter

    /**
     * Counts the tests already skipped for this year, restored from the view model on each bind.
     */
    private var testsShown = 0

    companion object Factory {
        fun create(
            context: Context, inflater: LayoutInflater, parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel
        ) = YearWiseTestViewHolder(
            context,
            DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.ui.R.layout.item_pyp_individual_yearwise_target,
                parent, false
            ),
            viewModel
        )
    }

    fun bind(
        individualYearFiltersTargetResponse: PypExpandedStateViewType,
        targetId: String,
        lifecycle: Lifecycle,
        isItemLimitEnabled: Boolean,
        extraOne: String?,
        extraTwo: String?,
        fromScreen: String
    ) {
        testsShown = viewModel.getYearAndSkip(individualYearFiltersTargetResponse.yearWiseTests?.year)
        // These visibilities must be set before updateExpanded, because updateExpanded reads the
        // list's visibility to decide the arrow and the "view more" state.
        binding.viewMoreLayout.visibility = when (individualYearFiltersTargetResponse.expanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.testsRecyclerView.visibility = when (individualYearFiltersTargetResponse.expanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        updateExpanded(individualYearFiltersTargetResponse)
        bindAdapter(
            individualYearFiltersTargetResponse,
            lifecycle,
            isItemLimitEnabled,
            extraOne,
            extraTwo,
            fromScreen
        )
        bindExpandClick(individualYearFiltersTargetResponse, targetId)
    }

    private fun updateExpanded(pypExpandedStateViewType: PypExpandedStateViewType) {
        // When the list is visible and tests have loaded, the button is shown and the arrow points
        // up. Otherwise the whole "view more" layout is hidden.
        if (binding.testsRecyclerView.visibility == View.VISIBLE && pypExpandedStateViewType.yearWiseTests?.tests != null) {
            binding.viewMoreButton.visibility = View.VISIBLE
            binding.arrowImage.setImageResource(R.drawable.ic_up_arrow)
        } else {
            binding.arrowImage.setImageResource(R.drawable.ic_artboard__down_arrow)
            binding.viewMoreLayout.visibility = View.GONE
        }
        binding.yearText.text = pypExpandedStateViewType.yearWiseTests?.year?.toString()

        // Writes the current skip back, so the view model holds a value for this year after every
        // bind.
        viewModel.setYearSkip(pypExpandedStateViewType.yearWiseTests?.year, testsShown)
        // Compares against the loaded list size. With 10 tests and testsShown 5, 10 > 10 fails and
        // 10 <= 10 shows "view more" if expanded. With testsShown 10, 15 > 10 hides it.
        if (pypExpandedStateViewType.yearWiseTests?.tests != null
            && (testsShown + 5) > pypExpandedStateViewType.yearWiseTests?.tests!!.size) {
            binding.viewMoreLayout.visibility = View.GONE
        } else if (pypExpandedStateViewType.yearWiseTests?.tests != null
            && (testsShown + 5) <= pypExpandedStateViewType.yearWiseTests?.tests!!.size
            && pypExpandedStateViewType.expanded
        ) {
            binding.viewMoreLayout.visibility = View.VISIBLE
        }
    }


    private fun bindExpandClick(
        individualYearFiltersTargetResponse: PypExpandedStateViewType, targetId: String
    ) {
        binding.viewMoreButton.setOnClickListener {
            // Advances the skip by one page of five and stores it before requesting, so the rebind
            // that follows the new data restores the advanced value.
            testsShown += 5
            viewModel.setYearSkip(individualYearFiltersTargetResponse.yearWiseTests?.year, testsShown)
            viewModel.getIndividualYearTargetsList(targetId, null, individualYearFiltersTargetResponse.yearWiseTests?.year, testsShown, 5, false)
        }
    }

    private fun bindAdapter(
        pypExpandedStateViewType: PypExpandedStateViewType,
        lifecycle: Lifecycle,
        isItemLimitEnabled: Boolean,
        extraOne: String?,
        extraTwo: String?,
        fromScreen: String
    ) {
        // The adapter is built only on this holder's first bind, so it keeps the year from that
        // bind even after the holder is recycled for another year.
        if (binding.testsRecyclerView.adapter == null) {
            binding.testsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            pypTestCardsDataAdapter = PypTestCardsAdapter(
                viewModel,
                pypExpandedStateViewType.yearWiseTests?.year,
                lifecycle,
                isItemLimitEnabled,
                extraOne,
                extraTwo,
                fromScreen
            )
            binding.testsRecyclerView.adapter = pypTestCardsDataAdapter
        }
        val notNullData = arrayOf(pypExpandedStateViewType.yearWiseTests?.tests)
        // stays true only when every entry is non-null
        var isAllDataNull = true
        for (i in notNullData.indices) {
            if (notNullData[i] == null) {
                isAllDataNull = false
                break
            }
        }
        // Tests are submitted only when they are non-null. submitList then diffs them against the
        // current list.
        if (isAllDataNull) {
            notNullData.filterNotNull()
            pypTestCardsDataAdapter.notifyDataSetChanged()
            pypTestCardsDataAdapter.submitList(pypExpandedStateViewType.yearWiseTests?.tests)
        }
    }
}
