/*
 * Renders a two-tab class schedule: a tab row over a horizontal pager, where page 0 lists live
 * classes and page 1 lists past classes as tappable cards. AlteMexPage owns the selected tab index
 * and the pager state and keeps them in step both ways: taps scroll the pager, and swipes update
 * the index. Each non-null class entry goes to LiveClassCard, which draws its title, live badge
 * and start date. When tapped, the card opens either a lesson screen or a course video screen
 * through ActivityLauncher. The past list is requested through getPastData only when page 1 is
 * shown with an empty list.
 */
package app.alteMex.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import navigation.ActivityLauncher
import theme.AppTypography
import theme.BaseColors
import xv0.isDarkModeSelected

/**
 * The three states of each list are distinct: null shows a placeholder, an empty list shows
 * nothing (page 0) or triggers getPastData (page 1), and a non-empty list shows cards.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AlteMexPage(
    courseId: String,
    horizontalPagerData: List<String>,
    liveClasses: List<DailyScheduleClass.ModuleEntity?>?,
    pastClasses: List<DailyScheduleClass.ModuleEntity?>?,
    isSkillCourse: Boolean,
    isDalteVia: Boolean,
    getPastData: () -> Unit,
) {
    val context: Context = LocalContext.current

    // The index starts at 0 and is kept across recompositions only, so the first tab is selected
    // each time the composable enters the composition.
    val selectedTabIndex = remember {
        mutableStateOf(0)
    }

    // Reads the index once as the starting page; later index changes reach the pager only through
    // animateScrollToPage in the tab click handler.
    val pagerState = rememberPagerState(
        initialPage = selectedTabIndex.value,
    )
    // This scope is tied to the composition, so a tab-triggered scroll still running is cancelled
    // when the page leaves the screen.
    val pagerScope = rememberCoroutineScope()

    // Keep the selected tab in sync with the page the user swiped to
    LaunchedEffect(pagerState.currentPage) {
        // distinctUntilChanged drops repeated page values, so the index is written only when the
        // page actually changes. After a tab tap, the pager's own page change writes back the same
        // index the tap already set.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect {
            selectedTabIndex.value = it
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(
            selectedTabIndex = selectedTabIndex.value,
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onSurface,
        ) {
            // One tab per title, so the tab count and the pager's pageCount both come from
            // horizontalPagerData and cannot drift apart.
            horizontalPagerData.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex.value == index,
                    onClick = {
                        selectedTabIndex.value = index
                        pagerScope.launch {
                            // The index is set before this scroll is launched, so the tab
                            // highlight moves at once while the pager animates towards it.
                            pagerState.animateScrollToPage(selectedTabIndex.value)
                        }
                    },
                    modifier = Modifier.size(48.dp),
                    selectedContentColor = MaterialTheme.colors.onSurface,
                    unselectedContentColor = MaterialTheme.colors.onBackground,
                    content = {
                        Text(
                            text = title,
                            modifier = Modifier.padding(14.dp),
                            color = if (selectedTabIndex.value == index) {
                                MaterialTheme.colors.onSurface
                            } else {
                                // Unselected titles use the muted sub-text colour rather than
                                // unselectedContentColor, because an explicit Text color takes
                                // precedence over the tab's content colour.
                                BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
                            },
                            style = AppTypography.labelSmall
                        )
                    }
                )
            }
        }
        // Only positions 0 and 1 have content below; any further title in horizontalPagerData gets
        // a page with an empty list.
        HorizontalPager(
            pageCount = horizontalPagerData.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            pageSpacing = 16.dp,
            verticalAlignment = Alignment.Top
        ) { position ->
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                when (position) {
                    0 -> {
                        // For example, null gives the EmptyState placeholder, an empty list gives
                        // a blank page, and a list of three entries gives a spacer plus up to
                        // three cards.
                        if (liveClasses == null) {
                            item { EmptyState() }
                        } else if (liveClasses.isNotEmpty()) {
                            item { Spacer(modifier = Modifier.height(8.dp)) }
                            // Null entries inside the list are skipped by the let, so they take a
                            // list slot but draw no card.
                            items(liveClasses) { liveClass ->
                                liveClass?.let {
                                    LiveClassCard(
                                        context = context,
                                        courseId = courseId,
                                        moduleEntity = it,
                                        isSkillCourse = isSkillCourse,
                                        isDalteVia = isDalteVia,
                                    )
                                }
                            }
                        }
                    }
                    1 -> {
                        // A null past list means there is nothing to show at all, unlike an empty
                        // list, which means the data has not been fetched yet.
                        if (pastClasses == null) {
                            item { NoClassesFoundState() }
                        } else if (pastClasses.isEmpty()) {
                            // Requested once from an effect while the empty list is shown, not
                            // on every recomposition of page 1. The item holding the effect draws
                            // nothing, so the page stays blank meanwhile.
                            item { LaunchedEffect(Unit) { getPastData() } }
                        } else {
                            // The top gap on the past page is 20 dp, against 8 dp on the live
                            // page.
                            item { Spacer(modifier = Modifier.height(20.dp)) }
                            items(pastClasses) { pastClass ->
                                pastClass?.let {
                                    // Same card as the live page, but isPast switches the badge
                                    // colours and the date text to the past style.
                                    LiveClassCard(
                                        context = context,
                                        courseId = courseId,
                                        moduleEntity = it,
                                        isPast = true,
                                        isSkillCourse = isSkillCourse,
                                        isDalteVia = isDalteVia,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one class as a clickable card and decides which screen to open from whether the class has
 * a lesson id.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveClassCard(
    context: Context,
    courseId: String,
    moduleEntity: DailyScheduleClass.ModuleEntity,
    isPast: Boolean = false,
    isSkillCourse: Boolean,
    isDalteVia: Boolean,
) {
    // No top padding, so the vertical gap between stacked cards comes only from each card's 16 dp
    // bottom padding.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 0.dp)

    val backgroundColor = MaterialTheme.colors.surface

    // Routing rule: a non-empty lessonId opens the lesson screen; otherwise the card opens the
    // video screen using the entity's own _id. For example, lessonId "" counts as missing and
    // takes the video branch.
    Card(
        onClick = {
            if (!moduleEntity.lessonId.isNullOrEmpty()) {
                val bundle = LessonExploreActivityParams().apply {
                    this.courseId = courseId
                    // The fallback to an empty string is never taken here, because the branch runs
                    // only when lessonId is non-empty.
                    this.moduleId = moduleEntity.lessonId ?: ""
                    this.dalteVia = isDalteVia
                }
                // ActivityLauncher receives the context together with the params object, and the
                // params' type selects the target screen.
                ActivityLauncher.launch(Pair(context, bundle))
            } else {
                val bundle = CourseVideoActivityParams().apply {
                    // Missing ids are passed as empty strings rather than null, because these
                    // params fields are given non-null values.
                    this.moduleId = moduleEntity._id ?: ""
                    this.courseId = courseId
                    this.skillCourse = isSkillCourse
                    this.sectionId = moduleEntity.sectionId ?: ""
                    this.dalteVia = isDalteVia
                }
                ActivityLauncher.launch(Pair(context, bundle))
            }
        },
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = backgroundColor,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The video icon is picked by the saved dark-mode preference, not from the current
            // MaterialTheme colours.
            val videoLogo: Int = if (isDarkModeSelected()) {
                R.drawable.ic_videos_dark_theme
            } else {
                R.drawable.ic_video_outline
            }
            // The icon is top-aligned with a 4 dp offset so it lines up with the title rather than
            // with the centre of the row.
            Image(
                painter = painterResource(id = videoLogo),
                contentDescription = "video logo",
                modifier = Modifier.padding(end = 12.dp, start = 0.dp, top = 4.dp, bottom = 0.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text column takes 80% of the width left after the icon, leaving the rest for
                // the arrow, which SpaceBetween pushes to the far end.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is cut to one line with an ellipsis, so long class names never
                    // change the card's height.
                    Text(
                        text = moduleEntity.entityName ?: "",
                        color = MaterialTheme.colors.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.tiny
                    )
                    Row(
                        modifier = Modifier.padding(top = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Only a class that is live now gets a filled gradient badge; other
                        // classes use a transparent brush, so only the border outlines the badge.
                        val liveTagBrush = if (moduleEntity.isLiveCurrently) {
                            Brush.horizontalGradient(
                                listOf(
                                    BaseColors.liveGradientStart(),
                                    BaseColors.liveGradientEnd(),
                                )
                            )
                        } else {
                            Brush.horizontalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color.Transparent,
                                )
                            )
                        }
                        // The border colour follows isPast alone, while the text colour below
                        // checks isLiveCurrently first. A live badge therefore has white text
                        // inside a border of the past or body colour.
                        Row(
                            modifier = Modifier
                                .border(
                                    width = 0.5.dp,
                                    color = if (isPast) {
                                        BaseColors.pastLiveClassColor()
                                    } else {
                                        BaseColors.liveClassBodyColor(MaterialTheme.colors)
                                    },
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .background(
                                    brush = liveTagBrush,
                                    shape = RoundedCornerShape(4.dp)
                                )
                        ) {
                            // The live icon is added only for classes that are live now, so other
                            // badges hold just the text label.
                            if (moduleEntity.isLiveCurrently) {
                                Image(
                                    painter = painterResource(
                                        id = R.drawable.ic_select_live_course
                                    ),
                                    contentDescription = "live now icon",
                                    modifier = Modifier
                                        .height(17.dp)
                                        .width(16.dp)
                                        .padding(start = 3.dp, top = 3.dp),
                                    alignment = Alignment.Center
                                )
                            }
                            // The label switches between two string resources, so the wording
                            // follows the device locale.
                            val liveText = if (moduleEntity.isLiveCurrently) {
                                stringResource(id = R.string.live_now_capital)
                            } else {
                                stringResource(id = R.string.live_class_uppercase)
                            }
                            Text(
                                text = liveText,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(
                                        start = 4.dp,
                                        end = 6.dp,
                                        top = 2.dp,
                                        bottom = 2.dp
                                    ),
                                color = if (moduleEntity.isLiveCurrently) {
                                    // White text is used on live badges to sit over the gradient
                                    // background, whatever isPast is.
                                    Color.White
                                } else if (isPast) {
                                    BaseColors.pastLiveClassColor()
                                } else {
                                    BaseColors.liveClassBodyColor(MaterialTheme.colors)
                                },
                                style = AppTypography.titleMedium
                            )
                        }
                        // A missing start time is passed as an empty string and goes through the
                        // same formatter as real dates.
                        val startDate = moduleEntity.startTime ?: ""
                        // isDate is tied to isPast, so past classes and upcoming classes are
                        // formatted differently by DateUtils2.
                        val formattedDate = DateUtils2.formatDateShort(
                            date = startDate,
                            isDate = isPast
                        )
                        // When the formatter returns null, the date text is left out and the badge
                        // stands alone in the row.
                        if (formattedDate != null) {
                            // Only past classes get the "Was live on" prefix; upcoming classes
                            // show the formatted value as is.
                            val infoText = if (isPast) "Was live on $formattedDate" else formattedDate
                            Text(
                                text = infoText,
                                modifier = Modifier.padding(
                                    start = 8.dp, top = 2.dp
                                ),
                                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors),
                                style = AppTypography.caption
                            )
                        }
                    }
                }
                val arrowLogo: Int = R.drawable.ic_arrow_blue_rounded
                // The trailing arrow has no click handler of its own; taps on it fall through to
                // the card's onClick.
                Image(
                    painter = painterResource(id = arrowLogo),
                    contentDescription = "side arrow",
                )
            }
        }
    }
}
