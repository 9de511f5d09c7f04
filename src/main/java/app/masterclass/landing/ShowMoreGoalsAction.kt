/*
 * Logs a showMoreGoalsClicked category event for the selected tag, then asks the view model to
 * show more goals.
 */
package app.masterclass.landing

import androidx.compose.runtime.State
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import app.masterclass.landing2.MasterclassLandingViewModel

class ShowMoreGoalsAction(
    private val viewModel: MasterclassLandingViewModel,
    private val selectedGroupTag: State<MasterclassGroupingTag?>
) : () -> Unit {
    override fun invoke() {
        // With no tag selected, the event carries an empty id.
        val groupTagItemId = selectedGroupTag.value?.id?: ""
        viewModel.trackCategoryClick("showMoreGoalsClicked", groupTagItemId)
        viewModel.showMoreGoals()
    }
}
