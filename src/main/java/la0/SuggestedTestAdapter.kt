/*
 * Shows suggested tests as test cards, one per WelnoLor item. The cards are built through
 * TestSeriesSectionViewHolder with the caller's click target and the sections view model's
 * SectionRepo. Then bindSuggested binds them without a goal.
 */
package la0

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import testseries.TestSeriesSectionViewHolder
import testseries.sections.TestSeriesSectionsViewModel

/**
 * The suggested next test(s) of a test series as test cards; [viewModel] takes the cards' clicks
 * and the sections view model's SectionRepo fills each card's test info.
 */
class SuggestedTestAdapter(
    private val viewModel: Any?,
    private val sectionsViewModel: TestSeriesSectionsViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * A single view type, so every row is a test card. The card receives viewModel as given, even
     * when it is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TestSeriesSectionViewHolder.create(
            parent.context,
            LayoutInflater.from(parent.context),
            parent,
            viewModel,
            sectionsViewModel.sectionRepo
        )

    /**
     * Every item must be a WelnoLor, since the cast fails for anything else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TestSeriesSectionViewHolder).bindSuggested(
            getItem(position) as WelnoLor,
            isSuper = false,
            goalId = null,
            goalTitle = null
        )
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Rows match by the id of their test. Two items without a test both give null and
            // count as the same row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as? WelnoLor)?.testSeriesSectionTest?.id == (newItem as? WelnoLor)?.testSeriesSectionTest?.id

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
