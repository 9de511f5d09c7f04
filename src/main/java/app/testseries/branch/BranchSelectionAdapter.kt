/*
 * Shows a list of branch items with a ListAdapter diffed by BranchDiffCallback. A
 * TestSeriesBranchItem gets view type 1 and a BranchSelectionViewHolder that forwards taps to
 * onItemClicked; any other item gets an empty holder.
 */
package app.testseries.branch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesBranchItem
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class BranchSelectionAdapter(private val onItemClicked: (TestSeriesBranchItem) -> Unit) :
    androidx.recyclerview.widget.ListAdapter<Any, RecyclerView.ViewHolder>(BranchDiffCallback()) {

    /**
     * These values must match the cases in onCreateViewHolder; type 1 is the only one that creates
     * a branch holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TestSeriesBranchItem -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type get nothing bound.
        when (holder) {
            is BranchSelectionViewHolder -> {
                // The cast holds because only a TestSeriesBranchItem gets view type 1, and only
                // type 1 creates this holder.
                holder.bind(item as TestSeriesBranchItem, onItemClicked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> BranchSelectionViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    companion object
}
