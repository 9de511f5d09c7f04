/*
 * Handles a join toggle on a live class row. It first stores join/unjoin data for the item. It
 * then either joins the series through the view model and tracks the join, or, for an already
 * joined item, opens the bottom sheet in a coroutine.
 */
package app.masterclass.landing

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import app.masterclass.landing2.MasterclassLandingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveClassToggleHandler(
    private val viewModel: MasterclassLandingViewModel,
    private val scope: CoroutineScope,
    private val joinUnjoinState: MutableState<MasterclassJoinUnjoinData?>,
    private val sheetState: ModalBottomSheetState
) : (MasterclassUILessonItem, Int, Boolean) -> Unit {
    override fun invoke(liveClassItem: MasterclassUILessonItem, position: Int, isJoined: Boolean) {
        // Data is stored only when both the series id and the name exist; otherwise
        // joinUnjoinState keeps its earlier value.
        if(liveClassItem.mcSeriesId != null && liveClassItem.mcSeriesName != null) {
            joinUnjoinState.setJoinUnjoinData(
                    MasterclassJoinUnjoinData(
                            liveClassItem.mcSeriesId,
                            position,
                            liveClassItem.mcSeriesName,
                            isJoined
                    )
            )
        }
        if (isJoined.not()) {
            // A missing series id is sent as an empty string.
            viewModel.joinUnjoinSeries(
                isJoin = true,
                seriesId = liveClassItem.mcSeriesId ?: ""
            )

            viewModel.trackSeriesJoined(liveClassItem)
            
        } else {
            // show() suspends, so it has to run in the scope rather than directly in this
            // non-suspending callback.
            scope.launch {
                joinLiveClass(sheetState)
            }
        }
    }
}
