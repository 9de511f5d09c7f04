/*
 * Shows attempted live tests as a list. Each row is either a compact test card or an empty row.
 * The choice rests only on the item's type, which getItemViewType reports and onCreateViewHolder
 * switches on. The cards send their clicks to the shared CustomGroupViewModel, which loads the
 * list and turns a card's call to action into a reattempt request.
 */
package jallarix

import analysis.ui.SectionRepo
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import taldeFen.SectionDiffCallback
import testseries.TestSeriesSectionViewHolder

/**
 * The attempted live tests list: each attempted test as a compact test card whose call to action
 * goes to [viewModel]; other rows are left empty.
 */
class BaseRepository(
    private val context: Context,
    private val viewModel: CustomGroupViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    /**
     * Built once per adapter from the context's resources, and handed to every test card the
     * adapter creates.
     */
    private val presenter = SectionRepo(context.resources)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TYPE_TEST comes only from getItemViewType for TestSeriesSectionTest items, so every
        // other item type gets the empty holder.
        return if (viewType == TYPE_TEST) {
            TestSeriesSectionViewHolder.create(
                context = parent.context,
                inflater = LayoutInflater.from(parent.context),
                parent = parent,
                viewModel = viewModel,
                presenter = presenter,
                isCompact = true
            )
        } else {
            EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty rows need no binding. The view model is passed both at creation and here as the
        // click listener.
        if (holder is TestSeriesSectionViewHolder) {
            holder.bind(getItem(position), position = position, screenName = "AttemptedLiveTest", listener = viewModel)
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is TestSeriesSectionTest) TYPE_TEST else 0

    companion object {
        private const val TYPE_TEST = 1
    }
}
