/*
 * Every row uses the one data-bound layout, pyp_search_term_item, because getItemViewType is not
 * overridden. onBindViewHolder binds only PypSearchTerm items and leaves rows for other items
 * unbound. The diff callback matches two terms by curTime, so a term refreshed with the same time
 * keeps its row.
 */
package searchterms

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SearchTermBinding
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.test.R
import events.SearchTermClickedEvent
import de.greenrobot.event.EventBus

/**
 * The recent terms under the previous-year-paper search box; a tap posts a
 * [SearchTermClickedEvent] so the search screen searches the term again.
 */
class SearchTermAdapter : ListAdapter<Any?, RecyclerView.ViewHolder>(TermDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SearchTermBinding>(
            LayoutInflater.from(parent.context), R.layout.pyp_search_term_item, parent, false
        )
        return SearchTermViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SearchTermViewHolder && item is PypSearchTerm) holder.bind(item)
    }

    /** One recent search; a tap searches it again. */
    class SearchTermViewHolder(private val binding: SearchTermBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(searchTerm: PypSearchTerm) {
            binding.bindSearchTerm(searchTerm)
            // Applies the new term now rather than on the next frame, so the row shows it before
            // RecyclerView measures the row.
            binding.executePendingBindings()
            itemView.setOnClickListener { EventBus.getDefault().post(SearchTermClickedEvent(searchTerm)) }
        }
    }

    private class TermDiffCallback : DiffUtil.ItemCallback<Any?>() {
        /**
         * Two PypSearchTerm items with equal curTime count as the same row even if other fields
         * differ, and areContentsTheSame then decides whether the row redraws. Any other pair
         * falls back to equality.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is PypSearchTerm && newItem is PypSearchTerm) oldItem.curTime == newItem.curTime else oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
