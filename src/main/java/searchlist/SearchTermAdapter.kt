/*
 * Picks a row type from the runtime class of each item. The layout resource returned by
 * getItemViewType doubles as the view type, onCreateViewHolder maps it back to a holder, and
 * onBindViewHolder dispatches on the holder class. Suggestion taps go to the listener given to the
 * constructor, while recent-term taps are posted on the default EventBus. Items of any unmatched
 * type fall to the recent-term row.
 */
package searchlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testseries.ui2.SectionTitleViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsData
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import search.suggestions.SearchSuggestionListener
import search.suggestions.SearchSuggestionViewHolder
import searchevents.SearchTermClickedEvent
import sk0.TrendingExamsViewHolder
import de.greenrobot.event.EventBus

/**
 * The list under the search box before a search: recent terms, suggestions for the typed text, and
 * the trending exams under their title.
 */
class SearchTermAdapter(private val listener: SearchSuggestionListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TermDiffCallback()) {

    /**
     * Layout ids serve as view types. onCreateViewHolder must switch on exactly these values, or a
     * type falls through to its else branch and gets a recent-term row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Suggestion -> com.dornerio.tbapp.search.R.layout.search_suggestion_item
        is TestSeriesExploreSectionTitle -> SectionTitleViewHolder.getLayoutRes()
        is TrendingExamsData -> TrendingExamsViewHolder.getLayoutId()
        else -> R.layout.search_term_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            com.dornerio.tbapp.search.R.layout.search_suggestion_item -> SearchSuggestionViewHolder.create(inflater, parent)
            SectionTitleViewHolder.getLayoutRes() -> SectionTitleViewHolder.create(parent.context, inflater, parent)
            TrendingExamsViewHolder.getLayoutId() -> TrendingExamsViewHolder.create(inflater, parent)
            else -> SearchTermViewHolder(inflater.inflate(R.layout.search_term_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder class was chosen from the item's type, so each cast matches. The recent-term
        // branch uses as? because getItemViewType's else branch also catches items that are not
        // SearchTerm; such rows are created but left unbound.
        when (holder) {
            is SearchSuggestionViewHolder -> holder.bind(item as Suggestion, listener)
            is SectionTitleViewHolder -> holder.bind(item as TestSeriesExploreSectionTitle)
            is TrendingExamsViewHolder -> holder.bind(item as TrendingExamsData, "Search")
            is SearchTermViewHolder -> (item as? SearchTerm)?.let { holder.bind(it) }
        }
    }

    /** A recent search; a tap searches it again. */
    class SearchTermViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val term: TextView = view.findViewById(R.id.search_term_tv)

        fun bind(searchTerm: SearchTerm) {
            term.text = searchTerm.term
            // Each bind replaces the click listener left from the row's previous item, so a
            // recycled row posts the term it now shows.
            itemView.setOnClickListener { EventBus.getDefault().post(SearchTermClickedEvent(searchTerm)) }
        }
    }

    private class TermDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity is plain equality, so an item whose fields change counts as a removal plus an
         * insertion rather than an in-place change.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
