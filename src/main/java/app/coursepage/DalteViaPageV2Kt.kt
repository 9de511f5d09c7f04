/*
 * Builds a scrolling course page from a DalteViaUIModel and reports user actions to analytics. The
 * list stacks a course overview, a sticky tab row, a pager for syllabus or related courses, a
 * request-callback block and a trailing spacer. One tabIndex state is shared by the tab row and
 * the pager, so a tab click moves the pager and a page change moves the tab highlight. The list's
 * scroll position decides when the callback block starts animating, and that choice is then kept.
 * Two top-level helpers fill attribute objects and pass them to AnalyticsTracker: one for tab and
 * card clicks, one for a curriculum view.
 */
package app.coursepage

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenClickAttributes
import app.analytics.ZalteTiaCourseCurriculumViewedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.coursePageV2.models.DalteViaUIModel
import app.analytics.events.SubjectChangedEvent
import app.analytics.events.ZaltetiaCurriculumViewedEvent
import app.goal.ReqCallBackDataModel
import reqcallbackui.JalvoZaReqCallbackComponent
import app.animation.RequestCallbackViewModel
import theme.labelLarge
import theme.subTextColor

/**
 * Renders the page inside the caller's LazyListState and nested scroll connection, and passes the
 * same connection to the pager so both share it. Analytics for tab and card clicks is sent from
 * here, not through the callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DalteViaPageV2(
    modifier: Modifier = Modifier,
    uiModel: DalteViaUIModel,
    listState: LazyListState,
    reqCallbackVM: RequestCallbackViewModel,
    nestedScroll: NestedScrollConnection,
    goalId: String,
    goalName: String,
    syriLinCourse: SyriLinCoursesItem?,
    onFilterTagClicked: (filterName: String) -> Unit,
    postDownloadCurriculum: (type: String, fallbackTitle: String, fallbackCategory: String) -> Unit,
    onCourseSyllabusClick: () -> Unit,
    onManualScroll: () -> Unit,
    onSyllabusTabClicked: () -> Unit
) {

    val context = LocalContext.current
    rememberCoroutineScope()
    // Selected tab and pager page: 0 is Syllabus and 1 is Related Courses. It starts at 0 when
    // this page enters composition and survives only recompositions.
    val tabIndex = remember { mutableStateOf(0) }
    // Last measured height of the callback component, written by its onGloballyPositioned. Until
    // that block is first laid out it is 0, so only the item's top has to be above the viewport
    // end.
    val positionOffset = remember { mutableStateOf(0) }

    // Either footer action takes the bottom area (the screen's bottom bar, whose height the page is
    // padded by), which hides the request-callback item.
    val showFloatingFooter: Boolean =
        uiModel.showGoToCourseDashBoard == true || uiModel.showEnrollNow == true

    // True while scrolling with the request-callback item inside the viewport.
    val shouldShowFlag = remember {
        derivedStateOf {
            if (listState.isScrollInProgress) {
                // This key must match the key of the callback item below, or the check is always
                // false. Example: item top at 900 px, height 300 px and viewport end at 1000 px
                // give 1200 < 1000, which is false. Once the top scrolls up to 600 px, 900 < 1000
                // is true.
                listState.layoutInfo.visibleItemsInfo.any { item ->
                    item.key == "ReqCallBack" && item.offset + positionOffset.value < listState.layoutInfo.viewportEndOffset
                }
            } else {
                // Stopping the scroll turns this back to false, but flag below keeps what it has
                // latched.
                false
            }
        }
    }
    // Latch passed as shouldAnimate. The shown code only ever sets it to true, so once the
    // condition has held, the callback block stays animated for the rest of this composition.
    val flag = remember { mutableStateOf(false) }
    if (shouldShowFlag.value) {
        // The effect starts each time the condition turns true and is dropped when it turns false.
        // The check inside stops repeated starts from writing the state again.
        LaunchedEffect(Unit) {
            if (!flag.value) {
                flag.value = true
            }
        }
    }

    LazyColumn(
        modifier = modifier
            .nestedScroll(nestedScroll)
            .fillMaxWidth(),
        state = listState
    ) {
        // The overview item is always in the list but draws nothing when courseOverView is null.
        item(key = "courseOverview") {
            uiModel.courseOverView?.let {
                // A null type or null third value from the overview's download action becomes an
                // empty string before postDownloadCurriculum gets it. The title is passed
                // unchanged.
                CourseOverview(
                    it
                ) { type, title, id -> postDownloadCurriculum(type.orEmpty(), title, id.orEmpty()) }
            }
        }

        // Stays pinned at the top of the viewport while the items after it scroll beneath it.
        stickyHeader(key = "stickyTabsHeader") {
            TabRow(
                selectedTabIndex = tabIndex.value,
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onSurface,
            ) {
                // Analytics fires only when switching to this tab from another one.
                // onSyllabusTabClicked runs on every click, even a repeat click on the tab already
                // shown.
                Tab(
                    selected = true,
                    onClick = {
                        if (tabIndex.value != 0) {
                            trackZalteTiaExplored(
                                goalId = goalId,
                                courseName = uiModel.courseOverView?.courseName ?: "null",
                                context = context,
                                category = "SyllabusClicked",
                                clickText = "Syllabus",
                                isIxbeVex = uiModel.courseOverView?.isClassTypeLiveClass ?: false
                            )
                        }
                        onSyllabusTabClicked.invoke()
                        tabIndex.value = 0
                    },
                    modifier = Modifier.height(48.dp),
                    selectedContentColor = MaterialTheme.colors.onSurface,
                    unselectedContentColor = MaterialTheme.colors.onBackground
                ) {
                    // The label colour follows tabIndex: onSurface when this tab is current,
                    // subTextColor otherwise.
                    Text(
                        text = stringResource(R.string.syllabus),
                        color = if (tabIndex.value == 0) MaterialTheme.colors.onSurface else MaterialTheme.colors.subTextColor,
                        style = labelLarge
                    )
                }
                // The Related Courses tab exists only when syriLinCourse has a non-null
                // coursesList. Without it the row holds the Syllabus tab alone.
                if (syriLinCourse?.coursesList != null) {
                    Tab(
                        selected = false,
                        onClick = {
                            if (tabIndex.value != 1) {
                                // Sends the same event as the Syllabus tab, with its own category
                                // and click text. This tab has no caller callback and only sets
                                // tabIndex to 1.
                                trackZalteTiaExplored(
                                    goalId = goalId,
                                    courseName = uiModel.courseOverView?.courseName ?: "null",
                                    context = context,
                                    category = "RelatedCoursesClicked",
                                    clickText = "Related Courses",
                                    isIxbeVex = uiModel.courseOverView?.isClassTypeLiveClass ?: false
                                )
                            }
                            tabIndex.value = 1
                        },
                        modifier = Modifier.height(48.dp),
                        selectedContentColor = MaterialTheme.colors.onSurface,
                        unselectedContentColor = MaterialTheme.colors.onBackground
                    ) {
                        Text(
                            text = stringResource(R.string.related_courses),
                            color = if (tabIndex.value == 1) MaterialTheme.colors.onSurface else MaterialTheme.colors.subTextColor,
                            style = labelLarge
                        )
                    }
                }
            }
        }

        item(key = "syllabusAndRelatedCourses") {
            // With a null syllabusList the item stays keyed in the list but draws nothing, so
            // neither tab has content below the header.
            if (uiModel.syllabusList != null)
                SyllabusAndRelatedCoursesPager(
                    uiModel = uiModel,
                    page = tabIndex.value,
                    nestedScroll = nestedScroll,
                    goalId = goalId,
                    goalName = goalName,
                    onCourseSyllabusClick = {
                        onCourseSyllabusClick.invoke()
                    },
                    onPageChange = { position ->
                        if (position != tabIndex.value) {
                            // When the pager reports the page it already shows, tabIndex is left
                            // alone. Otherwise the tab row follows the pager.
                            tabIndex.value = position
                        }
                    },
                    onFilterClicked = onFilterTagClicked,
                    courseCardClicked = { category, clickText ->
                        trackZalteTiaExplored(
                            goalId = goalId,
                            courseName = uiModel.courseOverView?.courseName ?: "null",
                            context = context,
                            category = category,
                            clickText = clickText,
                            isIxbeVex = uiModel.courseOverView?.isClassTypeLiveClass ?: false
                        )
                    },
                    courseItem = syriLinCourse,
                    isFromLesson = false
                )
        }

        item(key = "ReqCallBack") {
            // While a footer action shows, the item is kept but empty. positionOffset then keeps
            // its last value, or 0 if the block was never drawn.
            if (!showFloatingFooter) {
                // The brush fades the surface colour from opaque to fully transparent over five
                // stops. A missing goalMeta field becomes an empty string, and the source uses an
                // empty name when courseOverView is null.
                JalvoZaReqCallbackComponent(
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .onGloballyPositioned { positionOffset.value = it.size.height },
                    requestCallbackViewModel = reqCallbackVM,
                    reqCallBackDataModel = ReqCallBackDataModel(
                        goalName = uiModel.goalMeta?.goalName ?: "",
                        goalId = uiModel.goalMeta?.gId ?: ""
                    ),
                    bannerImages = uiModel.curriculumPdfs,
                    brush = listOf(
                        MaterialTheme.colors.surface,
                        MaterialTheme.colors.surface.copy(alpha = 0.8f),
                        MaterialTheme.colors.surface.copy(alpha = 0.4f),
                        MaterialTheme.colors.surface.copy(alpha = 0f),
                        MaterialTheme.colors.surface.copy(alpha = 0f)
                    ),
                    shouldAnimate = flag.value,
                    source = "ZalteTiaCourse - ${uiModel.courseOverView?.courseName ?: ""}",
                    vendorCode = uiModel.courseId,
                    key = "individualCoursePage",
                )
            }
        }

        // Ends the list with a keyed Spacer that has no size modifier, so it takes no space.
        item(key = "bottom spacer") {
            Spacer(Modifier)
        }
    }
}

/**
 * Sends one entity-explored click event. The screen label depends only on isIxbeVex, and
 * courseName is accepted but not put into the attributes.
 */
fun trackZalteTiaExplored(
    goalId: String,
    courseName: String,
    context: Context,
    category: String,
    clickText: String,
    isIxbeVex: Boolean
) {
    // Fills a fresh ScreenClickAttributes. The parameters share names with its properties, so
    // explicit this selects the property.
    val eventAttributes = ScreenClickAttributes().apply {
        this.category = category
        this.goalId = goalId
        screen =
            if (isIxbeVex) "ZalteTia Individual Live Course" else "ZalteTia Individual Course"
        this.clickText = clickText
    }

    // Every call sends the same fixed event name, so callers are told apart only by category and
    // clickText, for example "SyllabusClicked" with "Syllabus".
    AnalyticsTracker.track(
        SubjectChangedEvent(eventAttributes, "zaltetia_entity_explored"), context
    )
}

/**
 * Reports that the curriculum of one course was viewed, for the given course id and the goal in
 * the ui model.
 */
fun trackCourseViewed(
    context: Context,
    courseId: String,
    dalteViaPageUiModel: DalteViaUIModel
){
    // A missing goalMeta or gId gives false without calling DependencyRepository. Otherwise the
    // paid state comes from isGoalPaid for that goal id.
    val isPaid = dalteViaPageUiModel.goalMeta?.gId?.let { DependencyRepository.isGoalPaid(it) } ?: false
    val eventAttributes = ZalteTiaCourseCurriculumViewedEventAttributes().apply{
        // Missing goal and course fields are sent as empty strings rather than null.
        goalID = dalteViaPageUiModel.goalMeta?.gId ?: ""
        goalName = dalteViaPageUiModel.goalMeta?.goalName ?: ""
        productName = dalteViaPageUiModel.courseOverView?.courseName ?: ""
        this.isPaid = isPaid
        // The product id comes from the courseId argument, not from the ui model's own courseId.
        this.productID = courseId
        // Uses the same "ZalteTiaCourse - name" form as the callback item's source, with an empty
        // name when courseOverView is null.
        screen ="ZalteTiaCourse - ${dalteViaPageUiModel.courseOverView?.courseName ?: ""}"
    }
    // Wraps the filled attributes in a ZaltetiaCurriculumViewedEvent and tracks it with the
    // caller's context.
    AnalyticsTracker.track(
        ZaltetiaCurriculumViewedEvent(eventAttributes), context
    )
}
