/*
 * Adapts a list of section detail items into RecyclerView rows, diffing submitted lists with
 * PlaceholderDiffCallback. Every position reports view type 0, so onCreateViewHolder builds a
 * SectionDetailsViewHolder and onBindViewHolder hands it the item at that position.
 */
package app.analysis.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class SectionDetailsAdapter(
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(PlaceholderDiffCallback()) {

    companion object AdapterFactory

    /**
     * Widened to public so callers outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Both branches yield 0, so every item gets the same view type whatever its class.
        return when (getItem(position) is SectionalAnalysisSectionDetailsItem) {
            true -> 0 // view
            false -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> SectionDetailsViewHolder.create(context, inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item bound to a SectionDetailsViewHolder must be a
        // SectionalAnalysisSectionDetailsItem; the cast throws otherwise.
        val item = getItem(position)
        when (holder) {
            is SectionDetailsViewHolder -> holder.bind(item as SectionalAnalysisSectionDetailsItem)
        }
    }
}
