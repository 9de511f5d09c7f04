/*
 * Looks up the for-you grouping tag through the view model and hands it to onSelected; when
 * findForYouTag returns null, nothing is called.
 */
package app.masterclass.landing

import app.masterclass.landing2.MasterclassLandingViewModel
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag

internal class GroupingTagSelectAction(
    private val viewModel: MasterclassLandingViewModel,
    private val onSelected: (MasterclassGroupingTag) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val tag = viewModel.findForYouTag() ?: return
        onSelected(tag)
    }
}
