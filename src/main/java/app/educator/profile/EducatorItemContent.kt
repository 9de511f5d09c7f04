/*
 * Composable that shows the request-callback component for a goal on the educator page. It casts
 * the list item to GoalMetaData and builds the goal name and id from it. It reports the
 * component's measured width back through selectedWidth, so other code holding that state can
 * react. The isFollowing state drives the talk-to-expert flag.
 */
package app.educator.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.animation.RequestCallbackViewModel
import app.goal.ReqCallBackDataModel
import app.reqcallback.JalvoZaReqCallbackComponent
import obredex.model.GoalMetaData

class EducatorItemContent(
    private val selectedWidth: MutableState<Int>,
    private val viewModel: RequestCallbackViewModel,
    private val item: Any,
    private val from: String,
    private val isFollowing: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The item must be a GoalMetaData; any other type throws ClassCastException here.
        val goalDetails = item as GoalMetaData
        // A top padding of 32dp separates the component from the content above it.
        val modifier = Modifier
            .padding(top = 32.dp)
            .onGloballyPositioned {
                // This runs after each layout pass, so selectedWidth always holds the latest width
                // in pixels, not dp.
                val width = it.size.width
                selectedWidth.value = width
                width.toString()
            }
        // Reading isFollowing.value here means this composable recomposes when the follow state
        // changes. The background list fades the primary color through alpha 1, 0.8, 0.4, 0 and 0.
        // pdfs is null when superCurriculumItem or currPdf is null.
        JalvoZaReqCallbackComponent(
            modifier = modifier,
            requestCallbackViewModel = viewModel,
            goalInfo = ReqCallBackDataModel(
                goalName = goalDetails.goalMetaData.goalName,
                goalId = goalDetails.goalMetaData.gId
            ),
            pageInfoId = from,
            isTalkToExpert = isFollowing.value,
            goalName = "Super Individual Educator",
            pageInfoType = "individualTeacherPage",
            backgroundColorList = listOf(
                MaterialTheme.colors.primary,
                MaterialTheme.colors.primary.copy(alpha = 0.8f),
                MaterialTheme.colors.primary.copy(alpha = 0.4f),
                MaterialTheme.colors.primary.copy(alpha = 0f),
                MaterialTheme.colors.primary.copy(alpha = 0f),
            ),
            pdfs = goalDetails.goalMetaData.superCurriculumItem?.currPdf?.toList()
        )

    }
}
