/*
 * Builds the request-callback lazy-list item for a goal. The goal's id and title become a
 * ReqCallBackDataModel, which JalvoZaReqCallbackComponent receives with the goal's current PDFs
 * and a fading surface-colour list. The item's measured height is written into the shared
 * scrollOffset state. isViewEnabled is read during composition, so changing it recomposes the
 * item.
 */
package app.alnolia

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.goal.ReqCallBackDataModel
import app.reqcallback.JalvoZaReqCallbackComponent
import app.animation.RequestCallbackViewModel
import com.dornerio.tbapp.models.tb_super.goalpage.Goal

internal class IndividualTeacherItem(
    private val scrollOffset: MutableState<Int>,
    private val viewModel: RequestCallbackViewModel,
    private val goal: Goal?,
    private val index: Int,
    private val isViewEnabled: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // The listener is remembered with scrollOffset as its key, so the same instance is reused
        // until a different state object is passed in.
        val teacherViewModifier = Modifier
            .padding(top = 32.dp)
            .onGloballyPositioned(remember(scrollOffset) { ScrollOffsetListener(scrollOffset) })
        // The goal id is used both as screenName and as goalId; a null goal or id becomes an empty
        // string.
        val screenName = goal?.goalId.orEmpty()
        val data = ReqCallBackDataModel(
            goalName = goal?.goalProperties?.title.orEmpty(),
            goalId = screenName
        )
        val xVal = goal?.currPdf
        // The five colours run from the opaque surface colour through 0.8 and 0.4 alpha to two
        // fully transparent stops.
        val resColor = MaterialTheme.colors.surface
        JalvoZaReqCallbackComponent(
            modifier = teacherViewModifier,
            requestCallbackViewModel = viewModel,
            goalInfo = data,
            pdfs = xVal,
            backgroundColorList = listOf(
                resColor,
                resColor.copy(alpha = 0.8f),
                resColor.copy(alpha = 0.4f),
                resColor.copy(alpha = 0.0f),
                resColor.copy(alpha = 0.0f)
            ),
            isTalkToExpert = isViewEnabled.value,
            goalName = "Super Individual Educator",
            pageInfoId = "",
            pageInfoType = "individualTeacherPage"
        )
    }
}
