/*
 * On click, asks the view model to load lessons for the selected tag's id, together with the name
 * fixed when the action was built.
 */
package app.masterclass.landing

import androidx.compose.runtime.State
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import app.masterclass.landing2.MasterclassLandingViewModel

class GoalSelectionAction(
    private val viewModel: MasterclassLandingViewModel,
    private val selectedGroupTag: State<MasterclassGroupingTag?>,
    private val groupTagName: String?
) : () -> Unit {
    override fun invoke() {
        // An empty id is sent when no tag is selected.
        val groupTagItemId = selectedGroupTag.value?.id?: ""
        viewModel.loadLessonsFor(groupTagItemId, groupTagName)
    }
}
