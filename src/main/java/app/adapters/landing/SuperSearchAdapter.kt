/*
 * Lists search terms with a single row layout. Every item gets the super_search_term_item view
 * type, its holder is built by SuperSearchTermViewHolder.create, and each item is cast to
 * SuperSearchTerm when it is bound. Rows are diffed with SearchTermDiffCallback.
 */
package app.adapters.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.SuperSearchTerm
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class SuperSearchAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(SearchTermDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Both branches yield the same layout, so every item, including one that is not a
        // SearchTerm, gets the term view type.
        return when {
            getItem(position) is SearchTerm -> R.layout.super_search_term_item
            else -> R.layout.super_search_term_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SuperSearchTermViewHolder -> holder.bind(item as SuperSearchTerm)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any other view type falls back to EmptyItemViewHolder, which onBindViewHolder leaves
        // unbound.
        return when (viewType) {
            R.layout.super_search_term_item -> SuperSearchTermViewHolder.create(
                inflater, parent
            )
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
