package app.masterclass.landing

import androidx.compose.runtime.State
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import app.masterclass.landing2.MasterclassLandingViewModel

/**
 * Same behaviour as the goal selection action: it forwards the selected tag id and name to
 * loadLessonsFor.
 */
class GoalDetailsAction(
    private val viewModel: MasterclassLandingViewModel,
    private val selectedGroupTag: State<MasterclassGroupingTag?>,
    private val groupTagName: String?
) : () -> Unit {
    /**
     * A missing tag or id becomes an empty string rather than skipping the call.
     */
    override fun invoke() {
        val groupTagItemId = selectedGroupTag.value?.id?: ""
        viewModel.loadLessonsFor(groupTagItemId, groupTagName)
    }
}
