/*
 * Lists one year's Test items as cards in a nested RecyclerView. getItemViewType maps each Test to
 * the card layout id, onCreateViewHolder builds a PypTargetViewHolder only for that id, and
 * onBindViewHolder casts the item and binds it. The year, lifecycle and screen name given at
 * construction apply to every card, so callers build a new adapter when the year changes.
 */
package pyp.target

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.ui.R

/**
 * Lists test cards for one year; extraOne and extraTwo go to each card as its tag name and taxonomy
 * id, and the view model handles the cards' CTA taps.
 */
class PypTestCardsAdapter(
    private val viewModel: PreviousYearPaperViewModel,
    private val year: Int?,
    private val lifecycle: Lifecycle,
    private var expanded: Boolean,
    private var extraOne: String?,
    private var extraTwo: String?,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestDiffCallback()) {

    /**
     * Made public so that code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Non-Test items get 0, for which onCreateViewHolder yields null and !! throws
        // NullPointerException.
        return when (getItem(position)) {
            is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> R.layout.item_pyp_individual_target_cards
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {

            is PypTargetViewHolder -> {
                val testData =
                    item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
                holder.bind(
                    testData,
                    year,
                    object : LifecycleOwner { override val lifecycle = this@PypTestCardsAdapter.lifecycle },
                    tagName = extraOne,
                    taxonomyId = extraTwo,
                    ctaClickListener = viewModel,
                    from = fromScreen
                )
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Uses the parent's context rather than an adapter-held one, so the card inflates with
            // the RecyclerView's theme.
            R.layout.item_pyp_individual_target_cards -> PypTargetViewHolder.create(
                 parent.context, inflater, parent, viewModel
            )
            else -> null
        }!!
    }
}
