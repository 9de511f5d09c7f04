/*
 * Draws a section header of the solutions nav drawer with its title, progress, per-state question
 * counts and an expand arrow. bind refreshes every view from the item, so the holder can be reused
 * for any section. Clicking the header asks both view models to flip the section's open state,
 * using the isOpened value captured at bind time. The arrow reflects the new state only once the
 * adapter rebinds the header.
 */
package app.solutions.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NavDrawerSectionBinding
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel
import app.welnonex.TestSolutionSharedViewModel
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.test.R

class NavDrawerSectionViewHolder(
    private val binding: NavDrawerSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        navDrawerSectionItem: TestSolutionNavDrawerSectionItem,
        viewModel: ReAttemptQuestionsSharedViewModel,
        testSolutionSharedViewModel: TestSolutionSharedViewModel
    ) {
        binding.sectionTitleTv.text = navDrawerSectionItem.sectionTitle
        binding.sectionProgress.progress = navDrawerSectionItem.totalSectionProgress
        // A null partial count hides that row; a non-null count shows it again, so a recycled
        // holder does not stay hidden.
        if (navDrawerSectionItem.partialCorrectCount == null) {
            binding.partialCorrectLayout.visibility = View.GONE
        } else {
            binding.partialCorrectLayout.visibility = View.VISIBLE
            binding.partialCorrectCountTv.text = (navDrawerSectionItem.partialCorrectCount ?: 0).toString()
        }
        // The saved count is printed as is, while the correct, incorrect and unattempted counts
        // show 0 when null.
        binding.savedCountTv.text = navDrawerSectionItem.savedCount.toString()
        binding.correctCountTv.text = (navDrawerSectionItem.correctCount ?: 0).toString()
        binding.incorrectCountTv.text = (navDrawerSectionItem.incorrectCount ?: 0).toString()
        binding.unattemptedCountTv.text = (navDrawerSectionItem.unattemptedCount ?: 0).toString()

        if (navDrawerSectionItem.isOpened) {
            // The arrow turns half a circle when open; the explicit 0f reset keeps a recycled
            // holder from showing a stale rotation.
            binding.arrowIv.rotation = 180f
        } else {
            binding.arrowIv.rotation = 0f
        }

        // The listener is replaced on each bind so it carries this item and its isOpened value.
        binding.root.setOnClickListener { onHeaderClick(navDrawerSectionItem, viewModel, testSolutionSharedViewModel, it) }
    }

    companion object {

        fun create(layoutInflater: LayoutInflater, viewGroup: ViewGroup): NavDrawerSectionViewHolder {
            val binding = DataBindingUtil.inflate<NavDrawerSectionBinding>(
                layoutInflater, R.layout.item_nav_drawer_section, viewGroup, false
            )
            return NavDrawerSectionViewHolder(binding)
        }

        private fun onHeaderClick(
            navDrawerSectionItem: TestSolutionNavDrawerSectionItem,
            viewModel: ReAttemptQuestionsSharedViewModel,
            testSolutionSharedViewModel: TestSolutionSharedViewModel,
            view: View
        ) {
            // The reattempt view model is told first, then TestSolutionSharedViewModel reloads the
            // section. Both get the opposite of the current isOpened, so an open section closes
            // and a closed one opens.
            if (navDrawerSectionItem.isOpened) {
                // Collapse the nav drawer header
                viewModel.onSelectedSectionItemChanged(navDrawerSectionItem, false)
                testSolutionSharedViewModel.loadNavDrawerSection(navDrawerSectionItem, false)
            } else {
                // Expand the nav drawer header
                viewModel.onSelectedSectionItemChanged(navDrawerSectionItem, true)
                testSolutionSharedViewModel.loadNavDrawerSection(navDrawerSectionItem, true)
            }
        }
    }
}
