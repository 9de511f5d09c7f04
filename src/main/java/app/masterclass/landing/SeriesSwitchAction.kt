/*
 * Handles the my-series switch. It logs an on or off event under the selected tag id, or an empty
 * id when no tag is selected. It then stores the flag through setForYouEnabled and calls
 * refreshLessons.
 */
package app.masterclass.landing

import androidx.compose.runtime.State
import app.masterclass.landing2.MasterclassLandingViewModel
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag

internal class SeriesSwitchAction(
    private val viewModel: MasterclassLandingViewModel,
    private val selectedGroupTag: State<MasterclassGroupingTag?>,

        ) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        viewModel.trackCategoryClick(
            if (isChecked)
                "mySeriesSwitchedOn"
            else
                "mySeriesSwitchedOff",
            selectedGroupTag.value?.id ?: ""
        )
        viewModel.setForYouEnabled(isChecked)
        viewModel.refreshLessons()
    }
}
