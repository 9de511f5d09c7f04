/*
 * Builds the Compose content for a course page's pager, which has a syllabus page and, when
 * related courses exist, a related-courses page. SyllabusAndRelatedCoursesPager owns the pager
 * state. It reports each settled page through onPageChange and animates to whatever page the
 * caller passes, so the caller can both follow and drive the selected tab. Page 0 shows one
 * SubjectTabRow per syllabus entry and a button that opens the first subject. Page 1 hands
 * courseItem to RelatedCoursesTab, which shows tag filters, up to three course cards and a
 * view-all button. Taps leave through callbacks and analytics calls, then navigate either by
 * launching an activity or by posting to BaseObreDex or CurriculumNavigationBus, with isFromLesson
 * choosing the route.
 */
package app.coursepage

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.daltevia.model.SuperSyllabus
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule as BaseObreDex
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.tb_super.coursePageV2.models.DalteViaUIModel
import com.dornerio.tbapp.tb_super.garviZa.GarviZaActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import lormerex.courseCardItem
import app.course.ui.BaseCourseModule as CurriculumNavigationBus
import app.symeto.FilterChip as TagFilterChip
import app.daltevia.curriculum.trackLessonClick
import theme.arrowTintDark
import theme.arrowTintLight
import theme.demoLessonStrip
import theme.freeBadgeGradientEnd
import theme.freeBadgeGradientStart
import theme.lessonCountText
import theme.subjectCountTextStyle
import theme.subjectTitleTextStyle
import theme.subjectsHeaderTextStyle
import app.ui.components.GradientBadge
import app.ui.components.isDarkTheme
import app.ui.components.tbAppOutlinedButton
import app.ui.components.tbAppOutlinedButtonLarge
import syrilin.ui2.renderFilterTabs as FilterTabsRow

/**
 * Renders the related-courses page: an optional tag filter strip, a card for each Class among the
 * first three courses, and a full-width view-all button. Two different flags steer it: the filter
 * strip is gated by courseItem.showViewAll, while the button's destination is chosen by the
 * showViewAll parameter.
 */
@Composable
fun RelatedCoursesTab(
    goalId: String,
    goalName: String,
    courseItem: SyriLinCoursesItem,
    showViewAll: Boolean,
    onFilterClicked: (String) -> Unit,
    courseCardClicked: (String, String) -> Unit
) {
    // Captured once here so the click lambdas below can launch screens and build params without
    // reading the composition local again.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Filters appear only when the item's own showViewAll flag is true and tagsList is
        // non-null; an empty list still produces an empty LazyRow.
        if (courseItem.showViewAll) {
            courseItem.tagsList?.let { tags ->
                if (tags.size > 3) {
                    FilterTabsRow(tags = tags) { _, tagStats ->
                        if (!tagStats.isSelected) {
                            onFilterClicked(tagStats.id)
                        }
                    }
                } else {
                    LazyRow {
                        items(tags) { tagStats ->
                            TagFilterChip(
                                title = tagStats.titles ?: "",
                                id = tagStats.id ?: "",
                                selected = tagStats.isSelected,
                                onClick = {
                                    if (!tagStats.isSelected) {
                                        onFilterClicked(tagStats.id)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
        // take(3) is applied before the Class check, so a non-Class entry uses up one of the three
        // slots. For example, [Class, other, Class, Class] shows two cards, and later Class
        // entries never fill the gap.
        val list = courseItem.coursesList.take(3)
        list.forEach { course ->
            if (course is Class) {
                // Live classes, videos and doubt classes all count towards the shown total
                var liveclassesCount = 0
                // A null anywhere in this chain leaves the count at 0; a null type matches none of
                // the three labels and a null count adds 0. For example, Live Class 10, Video 5,
                // Doubt Class 2 and Notes 4 give "17", because any other type is ignored.
                course.classInfo?.classFeature?.features?.forEach {
                    if ((it.type ?: "") == "Live Class") {
                        liveclassesCount += (it.count ?: 0)
                    }
                    if ((it.type ?: "") == "Video") {
                        liveclassesCount += (it.count ?: 0)
                    }
                    if ((it.type ?: "") == "Doubt Class") {
                        liveclassesCount += (it.count ?: 0)
                    }
                }
                // The language shown is the title of the first language tag; it becomes "" when
                // the tag list is null or empty or that title is null.
                var lormeRexModel = LormeRexModel(
                    courseId = course.id,
                    courseName = course.titles,
                    facultyName = course.coachingName ?: "",
                    courseLanguage = (if (course.classProperties?.languagesTags.isNullOrEmpty()) "" else course.classProperties?.languagesTags?.firstOrNull()?.title)
                        ?: "",
                    photo = course.courseLogo,
                    videoLessonCount = liveclassesCount.toString(),
                    goalId = goalId
                )

                // A card gets 16dp of top padding only when courseBadge is non-null, non-empty and
                // not the literal "none"; null, "" and "none" all give 0dp.
                val topPadding =
                    if ((course.classProperties.courseBadge ?: "").isNotEmpty() &&
                        course.classProperties.courseBadge != "none"
                    ) 16.dp else 0.dp
                // On tap the card reports "RelatedCourseClicked" with the course title, then opens
                // DalteViaActivity, passing the id of the first selected tag as subjectTagId, or
                // "" when no tag is selected.
                courseCardItem(
                    course = lormeRexModel,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = topPadding,
                        bottom = 0.dp
                    ),
                    goalTitle = goalName,
                    badgeDetails = course.getCardBadgeDetails(course),
                    onClick = {
                        courseCardClicked("RelatedCourseClicked", course.titles)
                        DalteViaActivity.launch(
                            ctx = context,
                            courseId = course.id,
                            goalId = goalId,
                            from = "ZalteTia Landing Page",
                            subjectTagId = courseItem.tagsList?.firstOrNull { it.isSelected }?.id
                                ?: ""
                        )
                    }
                )
                // A 12dp gap follows every rendered card, including the last one, before the
                // button.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // The button is rendered even when no cards were shown above it.
        val text = stringResource(id = R.string.zaltetia_view_all_courses)
        tbAppOutlinedButtonLarge(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = text,
            backgroundColor = Color.Transparent,
            onClick = {
                if (showViewAll) {
                    // With showViewAll true, the page title comes from the shared courses string,
                    // and the target screen is reached through BaseObreDex.
                    val zalteTiaFragmentParams = ZaltetiaFragmentParams(
                        goalId = goalId,
                        goalName = goalName,
                        titleForPage = context.getString(com.dornerio.tbapp.resource_module.R.string.courses)
                    )
                    // Navigation is posted as a context, params and target triple on BaseObreDex
                    // rather than starting a screen from here.
                    BaseObreDex.initBaseObreDexModule(
                        Triple(
                            context,
                            zalteTiaFragmentParams,
                            BaseObreDex.NavigationTarget.START_ZALTETIA_FRAGMENT
                        )
                    )
                } else {
                    // With showViewAll false, the full course list opens for the goal with empty
                    // filter, sub-category and image arguments.
                    AllCoursesActivity.launch(
                        context = context,
                        goalId = goalId,
                        goalTitle = goalName,
                        subCategoryId = "",
                        selectedCoursesFilterKey = "",
                        pitchLightImage = "", pitchDarkImage = "",
                        from = "ZalteTia Course"
                    )
                }
            }
        )

    }
}

/**
 * Draws one tappable syllabus subject row. A tap runs onCourseSyllabusClick, then logs a "subject"
 * lesson click with an empty instructor name, then navigates: skill courses post the context and
 * subject to CurriculumNavigationBus, and other courses open GarviZaActivity with the subject's id
 * and index. Demo subjects (isDemo) get a coloured left strip, tighter start padding, a free badge
 * and a video count instead of a chapter count.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SubjectTabRow(
    subject: SuperSyllabus,
    courseId: String,
    courseName: String,
    goalId: String,
    goalName: String,
    isSkillCourse: Boolean,
    onCourseSyllabusClick: () -> Unit
) {
    val context = LocalContext.current
    val isGalveVan = subject.isDemo
    // IntrinsicSize.Min fixes the row height to its content, which lets the demo strip's
    // fillMaxHeight stretch to match the text column. Clip comes before background so that the
    // surface colour takes the rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(end = 16.dp)
            .clickable {
                onCourseSyllabusClick()
                trackLessonClick(
                    lessonName = subject.name, instructorName = "", moduleId = subject.id,
                    goalId = goalId, goalName = goalName, courseId = courseId, type = "subject",
                    courseName = courseName, context = context
                )
                if (isSkillCourse) {
                    CurriculumNavigationBus.initBaseCourseModuleChannel(Pair(context, subject))
                } else {
                    GarviZaActivity.Launcher.start(
                        context,
                        goalId,
                        courseId,
                        subject.id,
                        subject.index,
                        courseName,
                        false
                    )
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The strip is 4dp wide, so the column below uses 12dp start padding instead of 16dp, and
        // demo and normal rows align their text at the same 16dp inset.
        if (isGalveVan)
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(4.dp)
                    .background(MaterialTheme.colors.demoLessonStrip)
            )
        // weight(1f) gives the text column all the width left after the strip and icon, which
        // keeps the arrow at the end edge.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(
                    if (isGalveVan) PaddingValues(start = 12.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    else PaddingValues(16.dp)
                )
        ) {
            Row {
                Text(
                    text = if (isGalveVan) {
                        // A demo subject shows its own name only with more than one chapter; with
                        // 0 or 1 chapters, or a null count treated as 0, it reads "Demo Lesson".
                        if ((subject.numberOfChapters ?: 0) > 1) subject.name else "Demo Lesson"
                    } else subject.name,
                    color = MaterialTheme.colors.onSurface,
                    style = subjectTitleTextStyle
                )
                if (isGalveVan) {
                    Spacer(modifier = Modifier.width(4.dp))
                    GradientBadge(
                        text = stringResource(id = R.string.free_title),
                        brush = Brush.horizontalGradient(listOf(freeBadgeGradientStart, freeBadgeGradientEnd))
                    )
                }
            }
            // The count line is omitted entirely when numberOfChapters is null. Otherwise the
            // count picks the plural form, so for example 3 on a demo row gives "3 " followed by
            // the video plural for 3.
            subject.numberOfChapters?.let { count ->
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "$count " + if (isGalveVan) {
                        pluralStringResource(R.plurals.video, count)
                    } else {
                        pluralStringResource(R.plurals.chapter, count)
                    },
                    color = MaterialTheme.colors.lessonCountText,
                    style = subjectCountTextStyle
                )
            }
        }

        // The arrow's tint follows isDarkTheme on each composition.
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow_thin_rounded),
            contentDescription = "Arrow",
            tint = if (isDarkTheme()) arrowTintDark else arrowTintLight
        )
    }
}

/**
 * Hosts the syllabus page and the related-courses page in a HorizontalPager whose scroll is linked
 * to the parent through the supplied NestedScrollConnection. The page count is 2 only when
 * courseItem is non-null, so without related courses just the syllabus page exists.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SyllabusAndRelatedCoursesPager(
    uiModel: DalteViaUIModel,
    page: Int = 0,
    nestedScroll: NestedScrollConnection,
    goalId: String,
    goalName: String,
    courseItem: SyriLinCoursesItem?,
    isFromLesson: Boolean,
    onCourseSyllabusClick: () -> Unit,
    onPageChange: (Int) -> Unit,
    onFilterClicked: (String) -> Unit,
    courseCardClicked: (String, String) -> Unit
) {
    val context = LocalContext.current
    // Called with no arguments, the remembered state starts on page 0 and survives recomposition.
    val pagerState = rememberPagerState()
    // Keyed on currentPage, this reports page 0 on first composition and then every later page
    // change, whether made by a swipe or by the animation below.
    LaunchedEffect(pagerState.currentPage) {
        onPageChange(pagerState.currentPage)
    }
    // Keyed on page, this runs on first composition and whenever the caller passes a new page,
    // animating the pager there.
    LaunchedEffect(page) {
        pagerState.animateScrollToPage(page)
    }
    HorizontalPager(
        pageCount = if (courseItem != null) 2 else 1,
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(nestedScroll),
        state = pagerState,
        contentPadding = PaddingValues(vertical = 16.dp),
        pageSpacing = 0.dp,
        verticalAlignment = Alignment.Top
    ) { index ->
        if (index == 0) {
            // Page 0 stays blank when syllabusList is null or empty.
            uiModel.syllabusList?.let { syllabusList ->
                if (syllabusList.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp)
                    ) {
                        // The header is singular only for exactly one subject, for example "1
                        // Subject" versus "4 Subjects".
                        Text(
                            text = if (syllabusList.size == 1) "${syllabusList.size} Subject" else "${syllabusList.size} Subjects",
                            color = MaterialTheme.colors.onSurface,
                            style = subjectsHeaderTextStyle
                        )
                        syllabusList.forEach { syllabus ->
                            Spacer(modifier = Modifier.height(12.dp))
                            // courseName is built with toString() on a nullable chain, so a
                            // missing overview or name yields the text "null". isFromLesson is
                            // passed as isSkillCourse, which picks the row's navigation route.
                            SubjectTabRow(
                                subject = syllabus,
                                courseId = uiModel.courseId,
                                courseName = uiModel.courseOverView?.courseName.toString(),
                                goalId = goalId,
                                goalName = goalName,
                                isSkillCourse = isFromLesson,
                                onCourseSyllabusClick = { onCourseSyllabusClick() }
                            )
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // The button opens the first subject by the same two routes a row uses;
                        // indexing [0] follows the non-empty check above. Unlike a row, it
                        // navigates before calling onCourseSyllabusClick, then logs
                        // "ViewFullCurriculum" and a course view.
                        tbAppOutlinedButton(
                            modifier = Modifier.fillMaxWidth(),
                            contentModifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                            text = stringResource(id = com.dornerio.tbapp.resource_module.R.string.view_full_syllabus),
                            onClick = {
                                val firstSubject = syllabusList[0]
                                if (isFromLesson) {
                                    CurriculumNavigationBus.initBaseCourseModuleChannel(Pair(context, firstSubject))
                                } else {
                                    GarviZaActivity.Launcher.start(
                                        context,
                                        goalId,
                                        uiModel.courseId,
                                        firstSubject.id,
                                        firstSubject.index,
                                        uiModel.courseOverView?.courseName.toString(),
                                        false
                                    )
                                }
                                onCourseSyllabusClick()
                                trackZalteTiaExplored(
                                    goalId,
                                    uiModel.courseOverView?.courseName.toString(),
                                    context,
                                    "ViewFullCurriculum",
                                    "View Full Curriculum",
                                    uiModel.courseOverView?.isClassTypeLiveClass ?: false
                                )
                                trackCourseViewed(context, uiModel.courseId, uiModel)
                            }
                        )
                    }
                }
            }
        }
        // Index 1 is composed only when pageCount is 2, which requires courseItem to be non-null,
        // so the null branch of the let below is not reached from this pager.
        if (index == 1) {
            courseItem?.let {
                // The fourth argument is isFromLesson, which becomes showViewAll inside
                // RelatedCoursesTab and decides whether the button posts to BaseObreDex or starts
                // AllCoursesActivity.
                RelatedCoursesTab(
                    goalId,
                    goalName,
                    it,
                    isFromLesson,
                    onFilterClicked,
                    courseCardClicked
                )
            }
        }
    }
}
