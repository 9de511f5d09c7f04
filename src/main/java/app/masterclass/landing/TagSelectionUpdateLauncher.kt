/*
 * When invoked, it launches a coroutine in the given scope. The coroutine passes false to
 * setSwitchState, waits 250 ms, and may then update panelVisible. It changes the panel flag only
 * when the selected tag's title lacks "For You", the loading flag reads false and the captured tag
 * is non-null.
 */
package app.masterclass.landing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TagSelectionUpdateLauncher(
    private val scope: CoroutineScope,
    private val selectedTag: State<MasterclassGroupingTag?>,
    private val tag: MasterclassGroupingTag?,
    private val switchState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val tabCount: MutableState<Int>,
    private val panelVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            switchState.setSwitchState(false)
            // The checks below read selectedTag and loadingState after this pause, so they see
            // values from 250 ms after the call, not values from the moment of the click.
            delay(250)
            // True only when the selected tag has a non-null title that contains "For You" (case
            // sensitive).
            val tagTitle = selectedTag.value?.title.let {
                it?.let { it1 -> it1.contains("For You", false) } == true
            }
            if (!tagTitle && !loadingState.getLoadingFlag() && tag != null) {
                // The panel flag becomes true only when the tab count is zero; for example, a
                // count of 3 gives false.
                panelVisible.setPanelVisible(tabCount.getTabCount() == 0)
            }
        }
    }
}
