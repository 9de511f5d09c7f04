/*
 * Shows section chips in a RecyclerView and diffs submitted lists with ChipDiffCallback. Every
 * position gets view type 0, so each row is a SectionChipViewHolder bound with its SectionChipItem
 * and the shared ChipClickListener.
 */
package app.analysis.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionChipItem
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class ChipAdapter(private val context: Context,
                          private val clickListener: ChipClickListener) : ListAdapter<Any, RecyclerView.ViewHolder>(ChipDiffCallback()) {

    companion object {
        private const val SINGLE_SPAN_ITEM = 0
        private const val MAX_SPAN = 8
    }

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Both branches return SINGLE_SPAN_ITEM, so every item gets type 0; the super call's result is
     * discarded.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is SectionChipItem -> {
                return SINGLE_SPAN_ITEM
            }
            else -> {
                SINGLE_SPAN_ITEM
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // A SectionChipViewHolder must receive a SectionChipItem, or the cast throws
        // ClassCastException; other holders are not bound.
        when (holder) {
            is SectionChipViewHolder -> holder.bind(
                item as SectionChipItem, clickListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Type 8 and any unknown type both fall back to the empty-item holder.
        return when (viewType) {
            SINGLE_SPAN_ITEM -> SectionChipViewHolder.create(context, inflater, parent)
            MAX_SPAN -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }
}
