/*
 * Shows a mixed list of solution question rows and section header rows, and any other item as an
 * empty row. getItemViewType picks a type constant from the item's class, onCreateViewHolder
 * builds the holder for that constant, and onBindViewHolder binds by the holder's class. Only
 * question rows are handed the shared view model, for their actions.
 */
package welnonex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.welnonex.TestSolutionSharedViewModel
import app.welnonex.viewholders.TestSolutionQuestionViewHolder
import app.welnonex.viewholders.TestSolutionSectionViewHolder
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.ui.EmptyItemViewHolder

/**
 * The solutions list (WelnoNexResponse.questionsList): section headers and question solutions;
 * the shared view model takes the question rows' actions (bookmark, note, active question).
 */
class WelnoNexAdapter(private val viewModel: TestSolutionSharedViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SolutionItemDiffCallback()) {

    /**
     * Any item that is neither a question nor a section maps to TYPE_EMPTY, so an unexpected item
     * still gets a row rather than failing.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TestSolutionQuestionItem -> TYPE_QUESTION
        is TestSolutionSectionItem -> TYPE_SECTION
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, so rows take the list's theme.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_QUESTION -> TestSolutionQuestionViewHolder.create(inflater, parent)
            TYPE_SECTION -> TestSolutionSectionViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Binding dispatches on the holder, not on the view type. Each cast holds because the
        // holder was created for this item's own type. An EmptyItemViewHolder matches no branch
        // and is left unbound.
        when (holder) {
            is TestSolutionQuestionViewHolder -> holder.bind(item as TestSolutionQuestionItem, viewModel)
            is TestSolutionSectionViewHolder -> holder.bind(item as TestSolutionSectionItem)
        }
    }

    /**
     * The three values must stay distinct, because RecyclerView pools and reuses holders by view
     * type.
     */
    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_QUESTION = 1
        private const val TYPE_SECTION = 2
    }
}
