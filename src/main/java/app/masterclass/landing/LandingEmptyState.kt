package app.masterclass.landing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.resource_module.R

/**
 * Empty state of the masterclass landing screen that still shows the lazy list of suggested lessons.
 *
 * @param goalTitle Text shown for the empty state.
 * @param onLessonClick Called when a lesson is clicked.
 * @param onJoinClick Called when the join action of a lesson is clicked.
 * @param onViewCourseClick Called when a course class's view-course action is clicked; opens the lesson unless given.
 * @param onExploreClick Called when the explore action is clicked.
 * @param onGroupTagClick Called when a group tag is clicked.
 * @param onShowMoreGroupTagClick Called when more group tags are requested.
 */
@Composable
fun MasterclassLandingEmptyWithSuggestedLessonsUI(
    allLazyListItems: List<Any>,
    listState: LazyListState,
    goalTitle: String = stringResource(id = R.string.nothing_here_text),
    onLessonClick: (MasterclassUILessonItem) -> Unit,
    onJoinClick: (MasterclassUILessonItem, Int, Boolean) -> Unit,
    onViewCourseClick: (MasterclassUILessonItem) -> Unit = onLessonClick,
    onExploreClick: () -> Unit,
    onGroupTagClick: (MasterclassGroupingTag) -> Unit,
    onShowMoreGroupTagClick: () -> Unit
) {
    // Reuses the shared lazy list in empty mode, so the goal text shows above the suggested
    // lessons instead of replacing them.
    MasterclassLandingLazyList(
        allLazyListItems = allLazyListItems,
        listState = listState,
        emptyText = goalTitle,
        isEnrolled = false,
        onLessonClick = onLessonClick,
        onJoinClick = onJoinClick,
        onViewCourseClick = onViewCourseClick,
        onPlayClick = onExploreClick,
        onGroupingTagClick = onGroupTagClick,
        onShowMoreClick = onShowMoreGroupTagClick
    )
}
