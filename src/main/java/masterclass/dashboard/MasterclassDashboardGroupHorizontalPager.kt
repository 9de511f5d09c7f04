/*
 * Shows one card per dashboard group in a horizontal pager, with a row of dots underneath that
 * marks the current page. Each card's callbacks get the page index as the group index before they
 * are passed to the caller. A collector reports the settled page to onPageChange. Each card's logo
 * and list state come from that group's nullable lessonsUiState, logo and title fields.
 */
package masterclass.dashboard

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.masterclass.v2.models.MasterclassDashboardGroupWithLesson
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.resource_module.R
import app.ui.components.HorizontalDotsIndicator
import kotlinx.coroutines.flow.onEach
import theme.indicatorActive
import theme.indicatorInactive
import app.extensions.withHttpScheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MasterclassDashboardGroupHorizontalPager(
    groups: List<MasterclassDashboardGroupWithLesson>,
    onExploreClick: (groupId: String, index: Int, Boolean) -> Unit,
    onLessonClick: (lesson: MasterclassUILessonItem, groupOfTheLessons: MasterclassDashboardGroupWithLesson, index: Int) -> Unit,
    onRemindMeClick: (
        lesson: MasterclassUILessonItem,
        groupIndex: Int,
        lessonIndex: Int
    ) -> Unit,
    onPageChange: (index: Int) -> Unit,
) {
    // rememberPagerState is called with no arguments here, so the pager starts on page 0.
    val pagerState = rememberPagerState()

    // The effect is keyed on pagerState, so it starts one collector for that state. snapshotFlow
    // emits the starting page and then each new settledPage value. As a result, onPageChange fires
    // once for page 0 and then only after a swipe settles, not during the drag.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.onEach { }.collect { page ->
            onPageChange(page)
        }
    }

    Column(
        modifier = Modifier.padding(bottom = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            pageCount = groups.size,
            state = pagerState,
            contentPadding = PaddingValues(16.dp),
            pageSpacing = 10.dp
        ) { groupIndex ->
            val group = groups[groupIndex]
            // lessonsUiState can be null. In that case lessons is empty, showDivider is false, and
            // hideList is false, because a null error passes isNullOrEmpty.
            val groupLessonsData = group.lessonsUiState
            val lessons = groupLessonsData?.lessons ?: emptyList()

            // The logo is picked in this order. A non-empty logo URL is loaded asynchronously
            // after withHttpScheme is applied to it. Otherwise, a title containing "For You" in
            // any case gets the sparkles icon. Any other group gets the banking-insurance icon.
            MasterclassDashboardSuperGroupCard(
                logoPainter = if (!group.logo.isNullOrEmpty()) {
                    rememberAsyncImagePainter(
                        model = group.logo?.withHttpScheme()
                    )
                } else if (group.title?.contains("For You", ignoreCase = true) == true) {
                    painterResource(R.drawable.ic_sparkles_24dp)
                } else {
                    painterResource(R.drawable.ic_course_category_banking_insurance)
                },
                groupTitle = group.title ?: "",
                liveClassList = lessons,
                showDivider = groupLessonsData?.loading == true,
                hideList = !groupLessonsData?.error.isNullOrEmpty(),
                onExploreClick = { onExploreClick(group._id ?: "", groupIndex, it) },
                onPlayClick = { lesson ->
                    onLessonClick(lesson, group, groupIndex)
                },
                onRemindMeClick = { lesson, lessonIndex ->
                    onRemindMeClick(lesson, groupIndex, lessonIndex)
                }
            )
        }

        // The dots follow currentPage, which can change during a swipe. settledPage changes only
        // when the swipe ends, so the dots may move before onPageChange is called.
        HorizontalDotsIndicator(
            modifier = Modifier.padding(top = 10.dp),
            count = groups.size,
            MaterialTheme.colors.indicatorActive,
            MaterialTheme.colors.indicatorInactive,
            pagerState.currentPage,
        )
    }
}
