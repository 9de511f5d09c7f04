/*
 * Renders a course's curriculum as a scrollable row of subject tabs kept in step with a horizontal
 * pager, where each page lists either free demo lessons or a subject's chapters. Tab clicks scroll
 * the pager, and a snapshot flow on the pager's current page feeds each settled change back into
 * the selected tab, an analytics event, a lead-generation call and the caller's onPageChange.
 * Chapter pages read each subject's lessons state from subjectData and show a loading row that
 * asks for that page's lessons through onPageChange until the state arrives. Two top-level helpers
 * build and send the analytics events.
 */
package app.daltevia.curriculum

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.CourseDemoData
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.garviZa.models.CourseSubjectData
import com.dornerio.tbapp.tb_super.garviZa.models.GarviZaUIModel
import app.analytics.ContentCardAttributes
import app.analytics.ZalteTiaCourseCurriculumClickedEventAttributes
import app.analytics.events.FreeLessonViewedEvent
import app.analytics.events.ZalteTiaCurriculumClickedEvent as ZalteTiaCourseCurriculumClickedEvent
import theme.bodyTextStyle
import theme.freeBadgeGradientEnd
import theme.freeBadgeGradientStart
import theme.secondaryText
import app.ui.components.GradientBadge
import utils.StringUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CourseCurriculumPage(
    uiModel: GarviZaUIModel,
    subjects: List<WhatIsCoveredSubject>?,
    courseDemoData: List<CourseDemoData>,
    courseId: String,
    goalId: String,
    goalName: String,
    curTime: String,
    isDalteViaFlag: Boolean,
    goalWithSubData: GoalWithSubData?,
    courseName: String,
    subjectData: List<CourseSubjectData>?,
    initialIndex: Int,
    isPurchased: Boolean,
    subjectCurTime: String,
    demoModuleCount: String,
    leadGenApiCall: (String) -> Unit,
    onLock: (Boolean) -> Unit,
    onPageChange: (Int) -> Unit
) {
    // Tab selection and pager page are kept equal by hand: tab clicks write this first and then
    // scroll the pager, while swipes reach it through the page collector below. Because remember
    // has no key, initialIndex is read only on the first composition.
    var selectedTabIndex by remember { mutableStateOf(initialIndex) }
    val context = LocalContext.current
    // The pager starts on the same page as the selected tab, so the first page is not reported as
    // a change.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex)

    val lazyListState = rememberLazyListState()
    // Tab onClick is not a suspend context, so this scope launches the suspending pager animation.
    val coroutineScope = rememberCoroutineScope()

    // Reports a subject change whenever the pager lands on a page other than the last reported one
    LaunchedEffect(pagerState) {
        // The pager is observed through a snapshot flow with distinctUntilChanged, so each settled
        // page change is reported only once.
        var lastIndex = initialIndex
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { index ->
            if (lastIndex != index) {
                lastIndex = index
                // If subjects is null, tabText is null and the toString call below sends the
                // literal text "null" as the click text.
                val tabText = subjects?.get(index)?.name
                trackSubjectChanged(
                    context = context,
                    tabText.toString(), courseId, courseName, goalId, goalName
                )
                // The side effects run in a fixed order: analytics event, lead-generation call,
                // the caller's page callback and then the tab highlight.
                leadGenApiCall("course_curriculum_clicked")
                onPageChange(index)
                // Swipes do not touch the tab row, so this write is what moves the tab highlight
                // to the swiped page.
                selectedTabIndex = index
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The tab row and the pager both depend on subjects, so a null list renders an empty
        // column.
        subjects?.let {
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier,
                backgroundColor = MaterialTheme.colors.surface,
                edgePadding = 1.dp
            ) {
                // Tab i and pager page i both come from position i in subjects, which keeps
                // indexes shared between tabs and pages.
                it.forEachIndexed { index, item ->
                    Tab(
                        selected = selectedTabIndex == index,
                        modifier = Modifier.width(68.dp),
                        onClick = {
                            selectedTabIndex = index
                            coroutineScope.launch {
                                // Reads selectedTabIndex when the coroutine runs, which is the
                                // index just written by this click.
                                pagerState.animateScrollToPage(selectedTabIndex)
                            }
                        },
                        selectedContentColor = MaterialTheme.colors.onSurface,
                        unselectedContentColor = MaterialTheme.colors.onBackground
                    ) {
                        Text(
                            modifier = Modifier.padding(10.dp),
                            text = item.name.toString(),
                            color = if (selectedTabIndex == index) {
                                // The selected tab uses onSurface and the others use
                                // secondaryText, so the text colour repeats the selection shown by
                                // the tab colours.
                                MaterialTheme.colors.onSurface
                            } else {
                                MaterialTheme.colors.secondaryText
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = bodyTextStyle
                        )
                    }
                }
            }
        }

        if (subjects != null) {
            // One page per subject, so an index valid for the tabs is also a valid page index.
            HorizontalPager(
                pageCount = subjects.size,
                modifier = Modifier.fillMaxWidth(),
                state = pagerState,
                contentPadding = PaddingValues(10.dp),
                pageSpacing = 16.dp,
                verticalAlignment = Alignment.Top
            ) { page ->
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    val firstSubjectName = subjects.firstOrNull()?.name
                    // The demo layout is used only on page 0, and only when the first subject's
                    // name contains "Demo Lesson" (case-sensitive). Every other page, and page 0
                    // without that name, takes the chapter branch.
                    if (page == 0
                        && firstSubjectName != null
                        && firstSubjectName.contains("Demo Lesson")
                    ) {
                        item {
                            Row {
                                // Header such as 3 demo items giving "3 " followed by the lessons
                                // plural chosen for a quantity of 3, then a free badge beside it.
                                Text(
                                    text = "${courseDemoData.size} ${
                                        context.resources.getQuantityString(
                                            R.plurals.x_without_no_lessons,
                                            courseDemoData.size, courseDemoData.size
                                        )
                                    }",
                                    modifier = Modifier.padding(start = 5.dp, end = 4.dp),
                                    color = MaterialTheme.colors.onSurface,
                                    style = bodyTextStyle
                                )
                                GradientBadge(
                                    stringResource(com.dornerio.tbapp.base_tb_super.R.string.free_title),
                                    brush = Brush.horizontalGradient(
                                        listOf(freeBadgeGradientStart, freeBadgeGradientEnd)
                                    )
                                )
                            }
                        }
                        // One row per demo entry. Availability is worked out from curTime and the
                        // entry's availableFrom and passed down with the entry's fields, with
                        // data.name given both as lesson name and as a later argument.
                        items(courseDemoData) { data ->
                            val isAvailable = StringUtils.isAvailable(curTime, data.availableFrom)
                            FreeDemoPage(
                                data.type, data.name, data.startTime, goalId, goalName,
                                data.instructorName, data.id, data.name,
                                courseId, courseName, isPurchased, isAvailable,
                                data.duration, data.qCount, data.moduleCount
                            )
                        }
                    } else if (subjectData != null) {
                        // The page's entry is read only when subjectData holds more entries than
                        // initialIndex. Otherwise the page shows the "Empty" row.
                        if (subjectData.size > initialIndex) {
                            val state = subjectData[page].lessonsUiState
                            // A null state and a state still loading both fall through to the
                            // loading row. A loaded state with no sections adds no items at all,
                            // so that page stays blank rather than showing "Empty".
                            if (state != null && !state.isLoading) {
                                val sections = state.subjects?.data?.sections ?: emptyList()
                                if (sections.isNotEmpty()) {
                                    item {
                                        // Singular only for exactly one section, as in "1 Chapter"
                                        // versus "4 Chapters".
                                        Text(
                                            text = if (sections.size == 1) "${sections.size} Chapter" else "${sections.size} Chapters",
                                            color = MaterialTheme.colors.onSurface,
                                            style = bodyTextStyle
                                        )
                                    }
                                    // index is the section's position within this subject's
                                    // section list and is passed on to CourseCurriculum.
                                    itemsIndexed(sections) { index, section ->
                                        val itemCounts = HashMap<String, Int>()
                                        // Live and doubt classes are counted together with videos
                                        section?.metadata?.moduleCount?.let { metadata ->
                                            metadata.video?.let { itemCounts["Video"] = it }
                                            // Each present count overwrites its key, while the
                                            // live and doubt counts below add onto "Video"
                                            // instead.
                                            metadata.lesson?.let { itemCounts["Lesson"] = it }
                                            metadata.quiz?.let { itemCounts["Quiz"] = it }
                                            metadata.notes?.let { itemCounts["Notes"] = it }
                                            metadata.liveClass?.let { itemCounts["Video"] = (itemCounts["Video"] ?: 0) + it }
                                            metadata.doubtClass?.let { itemCounts["Video"] = (itemCounts["Video"] ?: 0) + it }
                                            metadata.test?.let { itemCounts["Test"] = it }
                                            metadata.practice?.let { itemCounts["Practice"] = it }
                                        }
                                        // This summary string is passed into CourseCurriculum
                                        // as the chapter's content line.
                                        var text = ""
                                        // Sorting by count descending puts the largest kinds
                                        // first. Ties keep the HashMap's iteration order, which is
                                        // unspecified. For example, video 5 plus live 2 gives
                                        // Video 7, then Quiz 3 and Notes 0, in that order.
                                        val sortedMap = itemCounts.toList()
                                            .sortedByDescending { it.second }
                                            .toMap()
                                        // Only the first two sorted entries are considered. The
                                        // slot counter advances even for a zero count, but zeros
                                        // sort last, so they fill a slot only when fewer than two
                                        // kinds are positive.
                                        var mapIndex = 0
                                        sortedMap.forEach { (key, value) ->
                                            if (mapIndex < 2) {
                                                if (value > 0) {
                                                    // The bullet goes before the second entry only, so
                                                    // the example above yields " 7 <video plural> • 3
                                                    // <quiz plural> ".
                                                    if (mapIndex == 1) text += "•"
                                                    text += " $value "
                                                    // Each known key picks its own plural resource for
                                                    // the count. A key not listed here would add only
                                                    // the number and spaces.
                                                    when (key) {
                                                        "Video" -> text += context.resources.getQuantityString(R.plurals.x_without_no_video, value, value)
                                                        "Test" -> text += context.resources.getQuantityString(R.plurals.x_without_no_tests, value, value)
                                                        "Notes" -> text += context.resources.getQuantityString(R.plurals.x_without_no_notes, value, value)
                                                        "Practice" -> text += context.resources.getQuantityString(R.plurals.x_without_no_pratice, value, value)
                                                        "Quiz" -> text += context.resources.getQuantityString(R.plurals.x_without_no_quiz, value, value)
                                                        "Lesson" -> text += context.resources.getQuantityString(R.plurals.x_without_no_lessons, value, value)
                                                    }
                                                    text += " "
                                                }
                                                mapIndex++
                                            }
                                        }
                                        // A section without moduleEntities, or a null section,
                                        // adds an empty list item. Otherwise the chapter gets its
                                        // entities, their count, name, id, position, the summary
                                        // text and the current subject's name from subjects[page].
                                        section?.moduleEntities?.let { moduleEntities ->
                                            CourseCurriculum(
                                                moduleEntities,
                                                section?.moduleEntities?.size,
                                                section?.name.toString(),
                                                section?.id ?: "",
                                                goalId, goalName, index, courseId,
                                                text, isDalteViaFlag, courseName, isPurchased, curTime,
                                                subjects[page].name.toString(),
                                                goalWithSubData,
                                                { onLock(it) },
                                                { leadGenApiCall(it) }
                                            )
                                        }
                                    }
                                }
                            } else {
                                item {
                                    // The loading row stays on screen until subjectData gives this
                                    // page a state that is no longer loading.
                                    Text("Loading")
                                    // This call runs once each time the loading item enters
                                    // composition, asking for this page's lessons.
                                    LaunchedEffect(page) { onPageChange(page) }
                                }
                            }
                        } else {
                            item {
                                Text("Empty")
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Sends a free-lesson-viewed event with the lesson's data packed into generic content-card
 * attribute fields. The goal's purchase status comes from DependencyRepository.isGoalPurchased,
 * and bodyText is always "video".
 */
fun trackLessonClick(
    lessonName: String, instructorName: String, moduleId: String,
    goalId: String, goalName: String, courseId: String, type: String,
    courseName: String, context: Context,
) {
    val lessonTypeName = DependencyRepository.isGoalPurchased(goalId)
    AnalyticsTracker.track(
        FreeLessonViewedEvent(
            ContentCardAttributes().apply {
                // The field names are used as slots and do not describe what they carry: the
                // module id goes in subheader, courseId in iconUrl, the lesson name in both header
                // and imageUrl, and goalId in buttonLabel.
                subheader = moduleId
                header = lessonName
                tag = instructorName
                iconUrl = courseId
                actionLabel = courseName
                enabled = lessonTypeName
                bodyText = "video"
                imageUrl = lessonName
                badge = "ZalteTiaCourse"
                buttonLabel = goalId
                helpText = goalName
            }
        ), context
    )
}

/**
 * Builds the curriculum-clicked event sent on each pager page change. footer and summary are
 * fixed, and only the clicked subject, course and goal fields vary.
 */
fun trackSubjectChanged(
    context: Context, clickText: String, courseId: String,
    courseName: String, goalId: String, goalName: String
) {
    // The placeholder is replaced with the course name, so "Maths" gives "ZalteTiaCourse -
    // Maths".
    val pageTitle = "ZalteTiaCourse - {courseName}".replace("{courseName}", courseName)
    AnalyticsTracker.track(
        ZalteTiaCourseCurriculumClickedEvent(
            ZalteTiaCourseCurriculumClickedEventAttributes().apply {
                subtitle = courseId
                header = courseName
                footer = "SelectCourse"
                summary = "SubjectChanged"
                // clickText is the subject name from the tab, or "null" when no name was found.
                heading = clickText
                caption = pageTitle
                this.goalId = goalId
                this.goalName = goalName
            }
        ), context
    )
}
