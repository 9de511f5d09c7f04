/*
 * Drives a RecyclerView from a ListAdapter of untyped items, diffed by TargetDiffCallback. An
 * item's class picks a layout id in getItemViewType, and that id picks the holder factory in
 * onCreateViewHolder. onBindViewHolder then casts the item back according to the holder's class,
 * so the three sets of types must change together. The constructor's lifecycle and view model are
 * shared by every test card the adapter binds.
 */
package results

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.TargetDiffCallback
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import pyp.search.adapters.ExamCardViewHolder
import pyp.search.adapters.NoResultViewHolder
import pyp.target.PypTargetViewHolder

/**
 * Results of a previous-year-paper search: exam cards for targets, test cards for tests, and the
 * no-result row for a query that found nothing. The view model handles the test cards' CTA taps.
 */
class ResultAdapter(
    private val context: Context,
    private val viewModel: PreviousYearPaperViewModel?,
    private val lifecycle: Lifecycle,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * Widened to public so code holding the adapter can read the item at a position; it returns
     * the element the ListAdapter currently holds.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        // An item of none of these three classes gets view type 0, which onCreateViewHolder can't
        // build, so the list may hold only these classes.
        return when (getItem(position)) {
            is Target -> com.dornerio.tbapp.test.R.layout.pyp_search_exam_card
            is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards
            is SearchQuery -> com.dornerio.tbapp.test.R.layout.pyp_search_no_result
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            com.dornerio.tbapp.test.R.layout.pyp_search_exam_card -> ExamCardViewHolder.create(context, inflater, parent)
            // Only test cards receive the view model, which may be null; they get it again as
            // their CTA listener at bind time.
            com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards -> PypTargetViewHolder.create(context, inflater, parent, viewModel)
            com.dornerio.tbapp.test.R.layout.pyp_search_no_result -> NoResultViewHolder.create(context, inflater, parent)
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is on the holder's class. The casts hold because RecyclerView reuses a holder
        // only for items of the view type it was created for. Each test card bind wraps the
        // adapter's lifecycle in a new LifecycleOwner.
        when (holder) {
            is ExamCardViewHolder -> holder.bind(item as Target)
            is PypTargetViewHolder -> holder.bind(
                item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test,
                position,
                object : LifecycleOwner { override val lifecycle = this@ResultAdapter.lifecycle },
                ctaClickListener = viewModel,
                from = fromScreen
            )
            is NoResultViewHolder -> holder.bind(item as SearchQuery)
        }
    }
}
