/*
 * Backs the solutions nav drawer list, which mixes section headers and question rows in one
 * ListAdapter of Any. Each item's class picks a layout id, that id is the view type, and
 * onCreateViewHolder maps it back to the matching holder. onBindViewHolder then casts the item at
 * that position and hands both view models to the holder, with diffing done by
 * NavDrawerDiffCallback.
 */
package app.solutions.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel
import app.welnonex.TestSolutionSharedViewModel
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.test.R

class SolutionNavDrawerAdapter(
    private val viewModel: ReAttemptQuestionsSharedViewModel,
    private val testSolutionSharedViewModel: TestSolutionSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(NavDrawerDiffCallback()) {

    /**
     * Public so callers outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int = when (this.getItem(position)) {
        is TestSolutionNavDrawerSectionItem -> {
            R.layout.item_nav_drawer_section
        }
        is TestSolutionNavDrawerQuestionItem -> {
            R.layout.item_nav_drawer_question
        }
        else -> {
            // Any other item class gets the default view type, which onCreateViewHolder does not
            // handle.
            super.getItemViewType(position)
        }
    }

    /**
     * The casts rely on getItemViewType having chosen the holder from the same item's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NavDrawerSectionViewHolder -> {
                holder.bind(this.getItem(position) as TestSolutionNavDrawerSectionItem, viewModel, testSolutionSharedViewModel)
            }
            is NavDrawerQuestionViewHolder -> {
                holder.bind(this.getItem(position) as TestSolutionNavDrawerQuestionItem, viewModel, testSolutionSharedViewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the parent's context, so the rows pick up the RecyclerView's theme.
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.item_nav_drawer_section -> {
                NavDrawerSectionViewHolder.create(layoutInflater, parent)
            }
            R.layout.item_nav_drawer_question -> {
                NavDrawerQuestionViewHolder.create(layoutInflater, parent)
            }
            else -> {
                null
            }
        }
        // !! throws for any view type other than the two layout ids above.
        return viewHolder!!
    }
}
