/*
 * Shows the empty-state row for a search that found nothing, and repeats the query the user typed.
 * create inflates the no-result layout, and bind sets the query text.
 */
package pyp.search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.EmptyStateBinding
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.test.R

class NoResultViewHolder(private val context: Context, private val binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context : Context, inflater: LayoutInflater, viewGroup: ViewGroup): NoResultViewHolder {
            val binding = DataBindingUtil.inflate<EmptyStateBinding>(inflater, R.layout.pyp_search_no_result, viewGroup, false)
            return NoResultViewHolder(context, binding)
        }
    }

    fun bind(target: SearchQuery) {
        // Setting the text on every bind replaces any query left on a recycled row.
        binding.searchQueryText.text = target.query
    }

}
