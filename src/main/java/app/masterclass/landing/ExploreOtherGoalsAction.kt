/*
 * Click handler that first records the "exploreOtherGoals" category click for the currently
 * selected tag and only then calls onExplore.
 */
package app.masterclass.landing

import androidx.compose.runtime.State
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import app.masterclass.landing2.MasterclassLandingViewModel

class ExploreOtherGoalsAction(
    private val viewModel: MasterclassLandingViewModel,
    private val selectedGroupTag: State<MasterclassGroupingTag?>,
    private val onExplore: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The State is read on each click, so a later tag choice is seen, and a null tag yields an
        // empty id.
        val groupTagItemId = selectedGroupTag.value?.id?: ""
        viewModel.trackCategoryClick("exploreOtherGoals", groupTagItemId)
        onExplore()
    }
}
