/*
 * Composable shown when a day has no live classes: it picks an empty-state message from the date
 * and renders the suggested-lessons list, with handlers wired to the view model, the callbacks and
 * the shared state. Join toggles go through LiveClassToggleHandler, which writes joinUnjoinState
 * and may open the bottom sheet via scope. The goal actions log category clicks against the tag
 * held in selectedGroupTag before acting.
 */
package app.masterclass.landing

import android.text.format.DateUtils
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.resource_module.R
import app.masterclass.landing2.MasterclassLandingViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.Date

class NoLiveClassesContent(
    private val date: Date?,
    private val lessons: List<Any>,
    private val listState: LazyListState,
    private val onLiveClassClick: (MasterclassUILessonItem) -> Unit,
    private val viewModel: MasterclassLandingViewModel,
    private val scope: CoroutineScope,
    private val joinUnjoinState: MutableState<MasterclassJoinUnjoinData?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedGroupTag: State<MasterclassGroupingTag?>,
    private val onExploreOtherGoals: () -> Unit,
    private val onRecommendedGoal: (MasterclassGroupingTag) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // A null date means now, so the today message is shown.
        val date = date?: Date()
        val emptyMessage = if (DateUtils.isToday(date.time)) {
            stringResource(id = R.string.no_live_classes_today_text)
        } else {
            stringResource(id = R.string.nothing_here_text)
        }

        // Only the lesson click handler is remembered, keyed on its callback. The other handlers
        // are new objects on each recomposition and read the tag State at click time.
        MasterclassLandingEmptyWithSuggestedLessonsUI(
            allLazyListItems = lessons,
            listState = listState,
            goalTitle = emptyMessage,
            onLessonClick = remember(onLiveClassClick) { LiveClassClickHandler(onLiveClassClick) },
            onJoinClick = LiveClassToggleHandler(viewModel, scope, joinUnjoinState, sheetState),
            onExploreClick = ExploreGoalsAction(viewModel, selectedGroupTag, onExploreOtherGoals),
            onGroupTagClick = RecommendedGoalClickHandler(viewModel, selectedGroupTag, onRecommendedGoal),
            onShowMoreGroupTagClick = ShowMoreGoalsAction(viewModel, selectedGroupTag)
        )
    }
}
