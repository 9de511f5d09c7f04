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
import app.reqcallback.RequestCallbackComposables
import app.animation.RequestCallbackViewModel
import com.dornerio.tbapp.models.tb_super.goalpage.Goal

/**
 * Lazy list item content for the request-callback block on the individual educator page; it also
 * reports its laid-out size into scrollOffset.
 */
internal class IndividualTeacherItem(
    private val scrollOffset: MutableState<Int>,
    private val viewModel: RequestCallbackViewModel,
    private val goal: Goal?,
    private val index: Int,
    private val isViewEnabled: MutableState<Boolean>
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        val teacherViewModifier = Modifier
            .padding(top = 32.dp)
            .onGloballyPositioned(remember(scrollOffset) { ScrollOffsetListener(scrollOffset) })
        // The goal id is used as the item id, while the goal title is passed as the screen name.
        val screenName = goal?.goalId.orEmpty()
        val data = ReqCallBackDataModel(
            screenName = goal?.goalProperties?.title.orEmpty(),
            itemId = screenName
        )
        val xVal = goal?.currPdf
        val resColor = MaterialTheme.colors.n()
        RequestCallbackComposables(
            modifier = teacherViewModifier,
            viewModel = viewModel,
            requestCallBackData = data,
            pdfv1Model = xVal,
            individualInfoResource = listOf(
                resColor,
                resColor.copy(alpha = 0.8f),
                resColor.copy(alpha = 0.4f),
                resColor.copy(alpha = 0.0f),
                resColor.copy(alpha = 0.0f)
            ),
            isViewEnabled = isViewEnabled.value,
            pageType = "Super Individual Educator",
            itemId = "",
            viewSource = "individualTeacherPage"
        )
    }
}
