/*
 * Click handler for a recommended goal that logs the click and then passes the clicked tag to
 * onGoalSelected.
 */
package app.masterclass.landing

import androidx.compose.runtime.State
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import app.masterclass.landing2.MasterclassLandingViewModel

class RecommendedGoalClickHandler(
    private val viewModel: MasterclassLandingViewModel,
    private val selectedGroupTag: State<MasterclassGroupingTag?>,
    private val onGoalSelected: (MasterclassGroupingTag) -> Unit
) : (MasterclassGroupingTag) -> Unit {
    override fun invoke(selectedGroupingTag: MasterclassGroupingTag) {
        // For example, a clicked id of 7 gives the label RecommendedGoalsClicked-7, while the
        // second argument is the id of the already selected tag, or empty if there is none.
        val trackLabel = "RecommendedGoalsClicked-${selectedGroupingTag.id}"
        val groupTagItemId = selectedGroupTag.value?.id?: ""
        viewModel.trackCategoryClick(trackLabel, groupTagItemId)
        onGoalSelected(selectedGroupingTag)
    }
}
