/*
 * Items may be of any type. getItemViewType chooses the holder from the item's class: a
 * QuestionTypeFiltersItem gets a filter chip bound with the shared view model, and anything else
 * gets an empty placeholder. SolutionItemDiffCallback diffs the submitted lists.
 */
package welnonex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.welnonex.TestSolutionSharedViewModel
import app.welnonex.viewholders.QuestionTypeFilterViewHolder
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.ui.EmptyItemViewHolder

/** The question type chips above the solutions (WelnoNexResponse.filtersList); a tap selects the type. */
class QuestionTypeAdapter(
    private val context: Context,
    private val viewModel: TestSolutionSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SolutionItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is QuestionTypeFiltersItem) TYPE_FILTER else TYPE_EMPTY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_FILTER) {
            QuestionTypeFilterViewHolder.create(context, LayoutInflater.from(parent.context), parent)
        } else {
            // Any item that is not a filter takes an empty view and is never bound.
            EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionTypeFilterViewHolder) {
            // Filter holders are made only for TYPE_FILTER, which goes only to
            // QuestionTypeFiltersItem, so this cast matches.
            holder.bind(getItem(position) as QuestionTypeFiltersItem, viewModel)
        }
    }

    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_FILTER = 1
    }
}
