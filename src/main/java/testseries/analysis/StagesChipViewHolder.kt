/*
 * View holder for a row that shows stage chips in a horizontal list. `create` inflates the row's
 * data-binding layout. `bind` gives the inner RecyclerView a layout manager and a chips adapter
 * that receives the click listener, then submits the stage names.
 */
package testseries.analysis

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChipsListData
import testseries.adapters.StagesChipsAdapter
import testseries.databinding.StagesChipsBinding

class StagesChipViewHolder(private val binding: StagesChipsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        chipsListData: TestSeriesAnalysisStagesChipsListData,
        clickListener: StageChipClickListener
    ) {

        // A new layout manager and adapter are built on every bind, so a recycled holder drops the
        // previous row's adapter.
        val layoutManager = LinearLayoutManager(itemView.context)

        val chipsAdapter = StagesChipsAdapter(stageChipClickListener = clickListener)

        // The orientation is set before the manager is attached, so the chips scroll sideways.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.stagesRecyclerView.layoutManager = layoutManager

        binding.stagesRecyclerView.adapter = chipsAdapter

        chipsAdapter.submitList(chipsListData.stageNamesList)
    }

    companion object {
        private val LAYOUT_RES =
            R.layout.item_test_series_analysis_stages_chips_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): StagesChipViewHolder {
            // Passing false for attachToRoot leaves adding the view to the parent RecyclerView
            // itself.
            val binding = DataBindingUtil.inflate<StagesChipsBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )
            return StagesChipViewHolder(binding)
        }

        fun getLayoutId() = LAYOUT_RES
    }
}
