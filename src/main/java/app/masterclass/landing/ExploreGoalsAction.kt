/*
 * Click action that logs an "exploreOtherGoals" category event with the selected tag's id, then
 * runs the supplied explore callback.
 */
package app.masterclass.landing

import androidx.compose.runtime.State
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import app.masterclass.landing2.MasterclassLandingViewModel

class ExploreGoalsAction(
    private val viewModel: MasterclassLandingViewModel,
    private val selectedGroupTag: State<MasterclassGroupingTag?>,
    private val onExplore: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The id is read at click time, not at construction, and is empty when no tag is selected.
        val groupTagItemId = selectedGroupTag.value?.id?: ""
        viewModel.trackCategoryClick("exploreOtherGoals", groupTagItemId)
        onExplore()
    }
}
