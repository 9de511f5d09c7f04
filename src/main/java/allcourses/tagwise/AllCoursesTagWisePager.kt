/*
 * Shows courses grouped by tag in a horizontal pager, one page per tag, with a tab row, a shimmer
 * placeholder and analytics helpers around it. The pager follows the selected tab index from
 * outside, and each time its current page changes it stores that index in the view model and asks
 * it to load that tag's first courses. Pages are then drawn from the view model's UI state: a
 * placeholder while loading, and a course list once the course map has an entry for the page's
 * tag. While the shared scroll state is moving, the course list asks for further pages through the
 * view model.
 */
package allcourses.tagwise

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import kotlinx.coroutines.launch
import courses.ui.GoalAllCoursesViewModel
import app.analytics.events.SubjectChangedEvent
import app.analytics.events.SubjectTabClickedEvent
import app.analytics.ScreenClickAttributes
import app.analytics.SubjectTabAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import lormerex.courseCardItem
import app.course.ui2.IxbeVexCardItem
import app.ui.viewall.CustomTabItem
import theme.grey10WithDarkSurfaceColorInDark
import app.ui.components.ShimmerBox
import obredex.model.LormeRexItem

/**
 * Hosts the tag pager; the pager itself cannot be swiped, so pages change only when
 * selectedTabIndex changes and drives the pager state below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AllCoursesTagWisePager(
    selectedTabIndex: Int,
    tabDataKeys: List<TagStatsModel>,
    goalName: String = "",
    goalId: String,
    viewModel: GoalAllCoursesViewModel,
    goalTitle: String = "",
    scrollState: ScrollState,
    isFromExamScreen: Boolean,
    subCategoryId: String = "",
    isGalveVan: String = "",
) {
    // The pager state holds the current page, which both effects below read or set.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Restarts whenever selectedTabIndex or goalTitle changes; with an empty tab list no scroll is
    // attempted, since there would be no page to move to.
    LaunchedEffect(selectedTabIndex, goalTitle) {
        // Move the pager to the selected tab
        if (tabDataKeys.isNotEmpty()) {
            // The animation runs in the composition's scope rather than the effect's own, so a
            // restart of this effect does not cancel a scroll already under way.
            coroutineScope.launch {
                pagerState.animateScrollToPage(selectedTabIndex)
            }
        }
    }

    // Collected with lifecycle awareness, so the pages recompose from the latest loading flag and
    // course map while the screen is at least started.
    val allCourseUiState = viewModel.allCoursesUiStateView.collectAsStateWithLifecycle().value

    // The tag list comes from the view model once per composition; when it is null or empty it is
    // seeded from tabDataKeys, so page indexes can be resolved to tags.
    val tabsState = remember { viewModel.getTagsModels() }
    if (tabsState.value.isNullOrEmpty())
        tabsState.value = tabDataKeys

    // Track the current page and load the courses of its tab
    LaunchedEffect(pagerState, goalId, subCategoryId) {
        // snapshotFlow emits the current page at once and then on each change, so page 0 loads as
        // soon as the effect starts; a new goalId or subCategoryId restarts collection and reloads
        // the page shown.
        snapshotFlow { pagerState.currentPage }
            .collect { currentPage ->
                val tab = tabsState.value?.getOrNull(currentPage) ?: return@collect
                // The index is stored before the load is requested, so the view model already
                // knows the active tab when it handles the request.
                viewModel.selectedTabIndex.value = currentPage
                viewModel.loadCoursesByTag(
                    tagId = tab.tagId,
                    goalId = goalId,
                    isPageCall = false,
                    subCategoryId = subCategoryId
                )
            }
    }

    // One page per tab; pages change only through the pager state
    HorizontalPager(
        pageCount = tabDataKeys.size,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false,
    ) { itemKey ->
        val selectedTab = tabsState.value?.getOrNull(itemKey)
        // The loading flag is shared by all pages, so every page shows the shimmer while any tag
        // is loading.
        if (allCourseUiState.isLoading) {
            LoadingState()
        } else {
            // A page stays blank when its index has no tag or the course map has no entry for that
            // tag yet.
            selectedTab?.let { tab ->
                allCourseUiState.coursesMap?.get(tab.tagId)?.let { courses ->
                    CoursesList(
                        viewModel = viewModel,
                        selectedKey = tab,
                        courses = courses,
                        goalName = goalName,
                        goalId = goalId,
                        scrollState = scrollState,
                        subCategoryId = subCategoryId,

                        )

                }
            }
        }
    }
}

/**
 * Draws one tag's courses in a plain Column, with no lazy list; paging depends on the outer scroll
 * state that is passed in.
 */
@Composable
fun CoursesList(
    viewModel: GoalAllCoursesViewModel,
    selectedKey: TagStatsModel,
    courses: List<Any>,
    goalName: String,
    goalId: String,
    scrollState: ScrollState,
    subCategoryId: String
) {
    val context = LocalContext.current

    // Holds the view model's per-tag page holder as read on first composition; its inner value is
    // the Boolean that allows another page request.
    val pageCallState = remember {
        mutableStateOf(viewModel.pageCountByTag[selectedKey.tagId])
    }
    // No further request is made while the view model reports that more items are already loading.
    if (!viewModel.getLoadingMoreFlow().value){
        pageCallState.value?.value?.let {
            // For example, with the tag's flag true, no load in progress and the user scrolling,
            // each recomposition that sees this asks for the next page of the tag.
            if (it && scrollState.isScrollInProgress) {

                requestTagCourses(
                    viewModel = viewModel,
                    goalId = goalId,
                    selectedKey.tagId,
                    subCategoryId = subCategoryId,
                )
            }
        }
    }

    Column(modifier = Modifier.wrapContentHeight()) {
        // Items are matched by type; any type other than the two handled below is skipped without
        // output.
        courses.forEach { item ->
            when (item) {
                is LormeRexItem -> {
                    // The item's fields are copied into the card model together with the current
                    // goalId, which the click handler passes on.
                    val courseData = LormeRexModel(
                        item.courseId,
                        item.courseName,
                        item.courseImage,
                        item.courseFeatures,
                        item.courseLanguages,
                        item.courseStats,
                        goalId
                    )
                    // A card whose ribbon text is empty gets 6dp of top padding, and any other
                    // card gets 16dp.
                    courseCardItem(
                        course = courseData,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = if (item.ribbon.ribbonText == "") 6.dp else 16.dp,
                                end = 16.dp
                            )
                            .nestedScroll(rememberNestedScrollInteropConnection()),
                        goalTitle = goalName,
                        badgeDetails = item.ribbon,
                        onClick = {
                            trackSpecificCourseClicked(
                                goalId = goalId,
                                batchName = goalName,
                                context = context,
                                eventName = "SpecificCourseClicked",
                                courseName = courseData.courseName
                            )

                            DalteViaActivity.launch(
                                ctx = context,
                                courseId = courseData.courseId,
                                goalId = courseData.goalId,
                                from = "ZalteTia All Courses",
                                subjectTagId = selectedKey.tagId
                            )
                        }
                    )
                }

                is IxbeVexCardDataModel -> {
                    // Live-course cards use the item's own id and title; they are opened with a
                    // different "from" label than the course cards above.
                    IxbeVexCardItem(
                        item,
                        PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                        onClick = {
                            trackSpecificCourseClicked(
                                goalId = goalId,
                                batchName = goalName,
                                context = context,
                                eventName = "SpecificCourseClicked",
                                courseName = item.title
                            )
                            DalteViaActivity.launch(
                                ctx = context,
                                courseId = item.id,
                                goalId = goalId,
                                from = "ZalteTia All Live Courses",
                                subjectTagId = selectedKey.tagId
                            )
                        },
                    )
                    // Each card of this type is followed by a 1dp divider inset 16dp on both
                    // sides.
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.colors.grey10WithDarkSurfaceColorInDark(),
                        thickness = 1.dp
                    )
                }

                else -> {}
            }
        }
    }
}


/**
 * Placeholder of five rounded shimmer bars, the first at 90% width and the rest at 80%, each 16dp
 * high with 20dp gaps between them.
 */
@Composable
fun LoadingState() {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        ShimmerBox(Modifier.fillMaxWidth(0.9f).height(16.dp), 6.dp) {}
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(Modifier.fillMaxWidth(0.8f).height(16.dp), 6.dp) {}
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(Modifier.fillMaxWidth(0.8f).height(16.dp), 6.dp) {}
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(Modifier.fillMaxWidth(0.8f).height(16.dp), 6.dp) {}
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(Modifier.fillMaxWidth(0.8f).height(16.dp), 6.dp) {}
    }
}


/**
 * Tab row with no indicator or divider, so the selected look depends only on what CustomTabItem
 * draws from each model's isSelected flag.
 */
@Composable
fun StickyHeaderTabRow(
    modifier: Modifier = Modifier,
    tabDataKeys: List<TagStatsModel>,
    selectedIndex: Int,
    onClick: (Int) -> Unit
) {
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        backgroundColor = MaterialTheme.colors.background,
        edgePadding = 16.dp,
        indicator = {},
        divider = {}
    ) {
        // On every composition this writes isSelected on each shared model, so only the model at
        // selectedIndex is marked; an out-of-range index leaves none marked.
        tabDataKeys.forEachIndexed { index, pTabItem ->
            pTabItem.isSelected = index == selectedIndex
            // The click lambda is remembered per onClick and index, so each tab gets the same
            // instance across recompositions until either value changes.
            CustomTabItem(
                Modifier.padding(top = 16.dp, bottom = 16.dp),
                data = pTabItem,
                onClick = remember(onClick, index) { { onClick(index) } }
            )
        }
    }
}


/**
 * Asks for a further page of a tag, unlike the pager's page-change load, which passes isPageCall
 * as false.
 */
fun requestTagCourses(
    viewModel: GoalAllCoursesViewModel,
    goalId: String,
    id: String,
    subCategoryId: String,
) {
    viewModel.loadCoursesByTag(
        tagId = id,
        goalId = goalId,
        isPageCall = true,
        subCategoryId = subCategoryId
    )
}


/**
 * Logs two events for each subject tab change: a tab click carrying the exam-screen flag and goal
 * name, then a subject-changed event in the "SubjectChanged-Tab" category.
 */
fun trackSubjectChanged(
    clickText: String,
    goalId: String,
    goalName: String,
    isFromExamScreen: Boolean,
    context: Context,
    screen: String
) {
    val screenClickAttributes = ScreenClickAttributes()
    screenClickAttributes.isFromExamScreen(isFromExamScreen)
    screenClickAttributes.clickText(clickText)
    screenClickAttributes.screen(screen)
    screenClickAttributes.goalId(goalId)
    screenClickAttributes.goalName(goalName)
    AnalyticsTracker.logEvent(
        SubjectTabClickedEvent(
            screenClickAttributes
        ), context
    )

    // The second event's attributes carry no goal name, only goal id, screen and click text.
    val subjectChangedAttr = SubjectTabAttributes()
    subjectChangedAttr.category("SubjectChanged-Tab")
    subjectChangedAttr.goalId(goalId)
    subjectChangedAttr.screen(screen)
    subjectChangedAttr.clickText(clickText)
    AnalyticsTracker.logEvent(
        SubjectChangedEvent(subjectChangedAttr, "zaltetia_entity_explored"),
        context
    )
}

/**
 * Logs one subject-changed event whose category is the given event name; both course-card click
 * handlers pass "SpecificCourseClicked".
 */
fun trackSpecificCourseClicked(
    goalId: String,
    batchName: String,
    context: Context,
    eventName: String,
    courseName: String
) {
    val subjectChangedAttr = SubjectTabAttributes()
    subjectChangedAttr.category(eventName)
    subjectChangedAttr.goalId(goalId)
    subjectChangedAttr.goalName(batchName)
    // The screen value carries the goal name after a "~", for example
    // "ZalteTiaAllCourses~Banking" for goal name "Banking".
    subjectChangedAttr.screen("ZalteTiaAllCourses~$batchName")
    // The click text records the name of the course that was tapped.
    subjectChangedAttr.clickText(courseName)
    AnalyticsTracker.logEvent(
        SubjectChangedEvent(subjectChangedAttr, "zaltetia_entity_explored"),
        context
    )
}
