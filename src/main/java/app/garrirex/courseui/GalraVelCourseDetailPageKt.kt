/*
 * Renders a goal's course page as one vertical lazy list. A row of filter chips sits on top,
 * followed by an enrolled-course section and an unenrolled-course section built from the supplied
 * course data. When neither course list exists, a placeholder asks for data instead. Chip taps and
 * the placeholder both report through onFilterClicked, so the caller decides which tab and data
 * arrive in the next recomposition. The selected tab index drives the chip grid's scroll position
 * and collapses the enrolled list, while each section title reads the goal's language from a
 * per-goal cache on every composition.
 */
package app.garrirex.courseui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.models.AllCourseData
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import app.goal.state.GoalLanguageCache
import app.symeto.FilterChip
import app.postpurchase.course.CourseCard
import app.ui.components.tbAppTextButton as appTextButton
import theme.accentColor

/**
 * tabValue is the id of the chip shown as selected and selectedTab is that chip's index in tag;
 * courseName is compared with unenrolled course ids to show a just-added course as enrolled.
 */
@Composable
fun GalraVelCourseDetailPage(
    tag: List<TitleCountDescriptionTypeFilter>,
    goalId: String,
    goalTitle: String,
    data: AllCourseData?,
    tabValue: String,
    selectedTab: Int,
    courseName: String = "",
    onFilterClicked: (String, Int) -> Unit,
    onAddCourseClicked: (String) -> Unit,
    onLanguageClicked: () -> Unit,
) {
    // This flag survives recomposition but not removal from composition; while it is false, at
    // most three enrolled cards are shown.
    var isAllCoursesExpanded by remember { mutableStateOf(false) }
    val listState = rememberLazyListState(selectedTab)
    
    val context = LocalContext.current
    // The grid starts with the selected chip as its first visible item, so the page opens on the
    // active filter.
    val gridState = rememberLazyStaggeredGridState(selectedTab)

    // Scroll to selected tab when it changes
    LaunchedEffect(selectedTab) {
        // This effect runs on first composition and again each time selectedTab changes; the
        // scroll suspends until its animation ends, so the collapse below happens after it, and if
        // the key changes mid-scroll the new run performs both steps again.
        gridState.animateScrollToItem(selectedTab)
        // Also reset expansion state when tab changes
        isAllCoursesExpanded = false
    }

    // Main layout
    LazyColumn(
        modifier = Modifier,
    ) {
        // Filter Tabs
        if (tag.isNotEmpty()) {
            item {
                androidx.compose.material.Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    elevation = 3.dp
                ) {
                    // With more than four filters the chips flow into two rows of a 110dp grid,
                    // otherwise one row at 55dp; for example 5 tags give 2 rows and 4 tags give 1.
                    androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid(
                        rows = androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells.Fixed(if (tag.size > 4) 2 else 1),
                        modifier = Modifier.height(if (tag.size > 4) 110.dp else 55.dp),
                        state = gridState,
                        contentPadding = PaddingValues(4.dp)
                    ) {
                        // A chip counts as selected when its id equals tabValue, and a tap passes
                        // both the chip's id and its index so the caller can update tabValue and
                        // selectedTab together.
                        itemsIndexed(tag) { index, filter ->
                            FilterChip(
                                title = "${filter.title} (${filter.count})",
                                id = filter.id ?: "",
                                selected = filter.id == tabValue,
                                onClick = { onFilterClicked(filter.id, index) }
                            )
                        }
                    }
                }
            }
        }

        // Check if data is valid
        if (data?.allCourseUiState?.enrolledCourseData != null || data?.allCourseUiState?.unEnrolledCourseData != null) {
            
            // This branch is reached when at least one list is non-null; if both are non-null but
            // empty, neither a section nor the placeholder appears.
            val enrolledCourseList = data?.allCourseUiState?.enrolledCourseData
            val unEnrolledCourseList = data?.allCourseUiState?.unEnrolledCourseData
            
            // Enrolled Courses Section
            if (enrolledCourseList != null && enrolledCourseList.isNotEmpty()) {
                
                // Selected language of the goal, if any
                var languageData = GoalLanguageCache.getLanguage(goalId)
                // The cached language is kept when it has a non-empty id, or an empty id together
                // with the default language value; a missing entry or any other empty-id entry is
                // replaced by the localized placeholder label.
                if (languageData == null || (languageData.id.isEmpty() && languageData.language != DalteViaLanguage().language)) {
                    languageData = DalteViaLanguage(language = context.getString(com.dornerio.tbapp.resource_module.R.string.course_language_placeholder))
                }

                item {
                    // Kotlin does not smart-cast a var captured by a lambda, so the null-safe read
                    // and the placeholder fallback cover languageData here even though the check
                    // above already replaced a null value.
                    val displayLang = languageData?.language ?: context.getString(com.dornerio.tbapp.resource_module.R.string.course_language_placeholder)
                    sectionTitleWithViewAll(
                        title = stringResource(com.dornerio.tbapp.resource_module.R.string.enrolled_courses),
                        showViewAll = false,
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        onViewAll = null,
                        showLanguage = true,
                        language = displayLang,
                        onLanguageClick = { onLanguageClicked() },
                        onTitleClick = {}
                    )
                }
                
                // Show enrolled course cards (limit to 3 initially, show all when expanded)
                if (!isAllCoursesExpanded) {
                    // The collapsed view shows the first min(size, 3) cards, so 5 courses show
                    // indices 0 to 2 and 2 courses show both; enrolled cards get a no-op add
                    // callback.
                    items(if (enrolledCourseList.size > 3) 3 else enrolledCourseList.size) { index ->
                        CourseCard(
                            dalteViaPageDetails = enrolledCourseList[index],
                            goalId = goalId,
                            goalTitle = goalTitle,
                            addCourseClicked = {}
                        )
                    }
                } else {
                    itemsIndexed(enrolledCourseList) { _, details ->
                        CourseCard(
                            dalteViaPageDetails = details,
                            goalId = goalId,
                            goalTitle = goalTitle,
                            addCourseClicked = {}
                        )
                    }
                }
                
                // Show "View all courses" button if there are more than 3 courses and not expanded
                if (enrolledCourseList.size > 3 && !isAllCoursesExpanded) {
                    // This button appears only with more than three courses in the collapsed view;
                    // a tap sets the flag, so the next recomposition swaps in the full list and
                    // drops the button until a tab change collapses it again.
                    item {
                        appTextButton(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            text = stringResource(com.dornerio.tbapp.resource_module.R.string.zaltetia_view_all_courses),
                            color = accentColor,
                            backgroundColor = Color.White,
                            onClick = {
                                isAllCoursesExpanded = true
                            }
                        )
                    }
                }
            }

            // Unenrolled Courses Section
             if (unEnrolledCourseList != null && unEnrolledCourseList.isNotEmpty()) {
                 // The same cache lookup and fallback run here as in the enrolled section, so this
                 // header still shows a language when the enrolled list is null or empty.
                 var languageData = GoalLanguageCache.getLanguage(goalId)
                 if (languageData == null || (languageData.id.isEmpty() && languageData.language != DalteViaLanguage().language)) {
                     languageData = DalteViaLanguage(language = context.getString(com.dornerio.tbapp.resource_module.R.string.course_language_placeholder))
                 }

                 item {
                     val displayLang = languageData?.language ?: context.getString(com.dornerio.tbapp.resource_module.R.string.course_language_placeholder)
                     sectionTitleWithViewAll(
                        title = stringResource(com.dornerio.tbapp.resource_module.R.string.more_courses),
                        showViewAll = false,
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        onViewAll = null,
                        showLanguage = true,
                        language = displayLang,
                        onLanguageClick = { onLanguageClicked() },
                        onTitleClick = {}
                    )
                }
                
                // Every unenrolled course is listed with no limit, and only these cards forward
                // add taps to onAddCourseClicked.
                itemsIndexed(unEnrolledCourseList) { _, details ->
                    // The just-added course is shown as enrolled
                    if (courseName == details.id) {
                        // Only the enroll flags on the item change here; the card below reads
                        // them.
                        details.enroll = true
                        // The flags are written onto the item object held in data, so the change
                        // outlives this composition and is visible to anything else reading the
                        // same list.
                        details.unenroll = false
                    }
                    CourseCard(
                        dalteViaPageDetails = details,
                        goalId = goalId,
                        goalTitle = goalTitle,
                        addCourseClicked = { onAddCourseClicked(it) }
                    )
                }
            }

        } else {
            // No course data yet: show a placeholder and request data for the current tab
             item {
                 // This empty-text button is a visual placeholder, and its click does nothing.
                 appTextButton(
                     text = "",
                     onClick = {}
                 )
                 // Because the effect is keyed on tabValue and selectedTab, the request fires when
                 // the placeholder first enters composition and again if either value changes
                 // while it is still shown; once data arrives the item leaves composition and the
                 // effect is cancelled.
                 LaunchedEffect(tabValue, selectedTab) {
                     onFilterClicked(tabValue, selectedTab)
                 }
             }
        }
    }
}
