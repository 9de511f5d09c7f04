/*
 * Shows a test analysis as a mixed list. SectionalAnalysisItem rows use
 * SectionalSummaryViewHolder, SectionsItem rows use SectionViewHolder, and any other object gets
 * an empty-item holder. getItemViewType picks the type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder dispatches on the holder's class and passes the lifecycle owner,
 * the shared TestAnalysis2ViewModel and, for summary rows, the Lifecycle. ObjectDiffCallback never
 * matches items, so each submitted list replaces every row.
 */
package app.analysis.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import swot.analysis.TestAnalysis2ViewModel

class TestAnalysisAdapter(private val context: Context, private val lifecycleOwner: LifecycleOwner,
                          private val viewModel: TestAnalysis2ViewModel, private val lifecycle: Lifecycle) : ListAdapter<Any, RecyclerView.ViewHolder>(ObjectDiffCallback()) {

    companion object {
        private const val SINGLE_SPAN_ITEM = 0
    }

    /**
     * Making the method public lets code outside the adapter read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * SectionalAnalysisItem gets view type 0, SectionsItem gets type 1 and any unknown type gets type 2.
     */
    override fun getItemViewType(position: Int): Int {
        // The super call's result is ignored; the type depends only on the item's class.
        super.getItemViewType(position)
        return when (getItem(position)) {
            is SectionalAnalysisItem -> {
                return SINGLE_SPAN_ITEM
            }
            is SectionsItem -> {
                1
            }
            else -> {
                // Unknown items map to the empty-item holder.
                2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The casts are safe only because the holder class was chosen from the type of this same
        // item.
        when (holder) {
            is SectionalSummaryViewHolder -> holder.bind(
                item as SectionalAnalysisItem,
                lifecycleOwner,
                viewModel,
                lifecycle
            )
            is SectionViewHolder -> {
                holder.bind(item as SectionsItem, lifecycleOwner, viewModel)
            }
            is EmptyItemViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Type 2 and any other value go to the else branch.
        return when (viewType) {
            SINGLE_SPAN_ITEM -> SectionalSummaryViewHolder.create(context, inflater, parent)
            1 -> SectionViewHolder.create(context, inflater, parent)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }
}
