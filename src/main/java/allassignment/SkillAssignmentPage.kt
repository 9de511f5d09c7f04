/*
 * Shows a tabbed, swipeable list of assignment cards with one tab per label in
 * horizontalPagerData. The first page lists pending cards and then upcoming cards, and the second
 * page lists completed cards. The tab row and the pager stay in step through selectedIndex: a tab
 * click sets selectedIndex and scrolls the pager to that page, and a change of page writes the new
 * page back into selectedIndex. Null lists show empty-state items. An empty, non-null completed
 * list calls getPastData so the caller can load past assignments.
 */
package allassignment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assignments.ui.UpcomingAssignmentUiComponent
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.Assignment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import theme.AppTypography
import theme.unselectedTabTextColor

/**
 * The pager gets one page per label, but only pages 0 and 1 have content. Any page beyond those
 * shows an empty LazyColumn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SkillAssignmentPage(
    courseId: String,
    courseName: String,
    horizontalPagerData: List<String>,
    upcomingAssignments: List<Assignment>?,
    pendingAssignments: List<Assignment>?,
    completedAssignments: List<Assignment>?,
    getPastData: () -> Unit,
    onCardClick: (module: SelvoLiaModuleBundle) -> Unit
) {
    // This index drives both the tab highlight and the label colour. It starts at 0, so the screen
    // opens on the first page.
    var selectedIndex by remember { mutableStateOf(0) }
    // rememberPagerState uses selectedIndex only as the starting page. Later changes to
    // selectedIndex reach the pager only through the animated scroll in a tab's onClick.
    val pagerState = rememberPagerState(
        initialPage = selectedIndex
    )
    val coroutineScope = rememberCoroutineScope()

    // The effect is keyed on currentPage, so it restarts on each page change. The snapshotFlow
    // inside also follows the page, and either path leaves selectedIndex equal to the pager's
    // current page after a swipe. distinctUntilChanged stops repeated values from writing the same
    // index again.
    LaunchedEffect(pagerState.currentPage) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect {
            selectedIndex = it
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        TabRow(
            selectedTabIndex = selectedIndex,
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.primary
        ) {
            // The label at position i becomes tab i, and tab i maps to pager page i. Reordering
            // the labels therefore changes which content each tab shows.
            horizontalPagerData.forEachIndexed { index: Int, s: String ->
                Tab(selected = true,
                    onClick = {
                        selectedIndex = index
                        coroutineScope.launch {
                            // selectedIndex was set just before this launch, so the pager scrolls
                            // to the tab that was clicked.
                            pagerState.animateScrollToPage(selectedIndex)
                        }
                    },
                    modifier = Modifier
                        .height(48.dp),
                    selectedContentColor = MaterialTheme.colors.primary,
                    unselectedContentColor = MaterialTheme.colors.onSurface,
                    content = {
                        Text(
                            s,
                            modifier = Modifier.padding(14.dp),
                            color = if (selectedIndex == index) {
                                // For example, with selectedIndex 1 the second label is drawn in
                                // the primary colour.
                                MaterialTheme.colors.primary
                            } else {
                                // Every label other than the selected one uses this colour.
                                MaterialTheme.colors.unselectedTabTextColor
                            },
                            style = AppTypography.labelSmall
                        )
                    })
            }
        }
        // verticalAlignment Top keeps a short page's list at the top instead of centring it
        // vertically.
        HorizontalPager(
            pageCount = horizontalPagerData.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            pageSpacing = 16.dp,
            verticalAlignment = Alignment.Top
        ) { page ->
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                if (page == 0) {
                    // The empty-state item appears only when both lists are null. If both are
                    // non-null but empty, neither branch adds anything, and the page is blank.
                    if (upcomingAssignments == null && pendingAssignments == null) {
                        item {
                            SkillAssignmentComposables.emptyStateItem(this)
                        }
                    } else {
                        // The pending section comes before the upcoming section. Its header is
                        // added only when the list is non-null and has at least one element, so no
                        // header appears without cards below it.
                        if (pendingAssignments.isNullOrEmpty().not()) {
                            item {
                                SkillAssignmentComposables.pendingHeader(this)
                            }
                            pendingAssignments?.let {
                                items(pendingAssignments) { assignment ->
                                    if (assignment != null) {
                                        // Only pending cards pass shouldShow = true. Upcoming and
                                        // completed cards use the component's default for that
                                        // parameter.
                                        UpcomingAssignmentUiComponent(
                                            assignmentData = assignment,
                                            courseId = courseId,
                                            courseName = courseName,
                                            shouldShow = true,
                                            onCardClick = { purchasedModule -> onCardClick(purchasedModule) }
                                        )
                                        // This 12 dp gap follows every card, including the last
                                        // one in a section.
                                        Spacer(modifier = Modifier.height(12.dp))
                                    }
                                }
                            }
                        }
                        // The upcoming header follows the same non-null, non-empty rule as the
                        // pending header.
                        if (upcomingAssignments.isNullOrEmpty().not()) {
                            item {
                                SkillAssignmentComposables.upcomingHeader(this)
                            }
                            upcomingAssignments?.let {
                                items(upcomingAssignments) { assignment ->
                                    if (assignment != null) {
                                        UpcomingAssignmentUiComponent(
                                            assignmentData = assignment,
                                            courseId = courseId,
                                            courseName = courseName,
                                            onCardClick = { purchasedModule -> onCardClick(purchasedModule) }
                                        )
                                        Spacer(modifier = Modifier.height(12.dp))
                                    }
                                }
                            }
                        }
                    }
                } else if (page == 1) {
                    // The completed page has three cases. A null list shows completedEmptyItem. An
                    // empty list triggers the getPastData request. A non-empty list renders its
                    // cards.
                    if (completedAssignments != null) {
                        item {
                            // This leading spacer item is added whenever the list is non-null,
                            // whether it has cards or is empty.
                            SkillAssignmentComposables.spacer(this)
                        }
                        if (completedAssignments.isEmpty().not()) {
                            completedAssignments?.let {
                                items(completedAssignments) { assignment ->
                                    if (assignment != null) {
                                        UpcomingAssignmentUiComponent(
                                            assignmentData = assignment,
                                            courseId = courseId,
                                            courseName = courseName,
                                            onCardClick = { purchasedModule -> onCardClick(purchasedModule) }
                                        )
                                        // Completed cards use the same card component and the same
                                        // 12 dp gap as the cards on the first page.
                                        Spacer(modifier = Modifier.height(12.dp))
                                    }
                                }
                            }
                        } else {
                            // Runs in an effect of its own item, so the fetch is asked for once
                            // while this item stays composed, not on every rebuild of page 1.
                            item {
                                LaunchedEffect(Unit) {
                                    getPastData()
                                }
                            }
                        }
                    } else {
                        // This branch runs only when completedAssignments is null, so getPastData
                        // is not requested from this branch.
                        item {
                            SkillAssignmentComposables.completedEmptyItem(this)
                        }
                    }
                }
            }
        }
    }
}
