/*
 * Shows a set of course lists for one goal as swipeable pages, with one LazyColumn per page and
 * the page's entry in uiModel.tagStats choosing what that list holds. Pages titled "All Courses"
 * and "For You" show course cards and live course cards from the matching uiModel lists. Any other
 * page lists that entry's custom tags as rows that open a filtered course screen. Only the "All
 * Courses" page watches its scroll position and calls loadMoreAllCourses near the end, so paging
 * relies on the caller adding items to uiModel.allCourses and recomposing. Each card tap reports
 * the click through trackSpecificCourseClicked before opening the course screen.
 */
package app.obredex.allcourses

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.params.feedbackQuestion.FeedbackQuestionActivityParams
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import com.dornerio.tbapp.models.tb_super.tag_stats.TagData
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.ui_kit.extensions.noRippleClickable
import allcourses.tagwise.trackSpecificCourseClicked
import app.mapping.SubscriptionProgress
import com.dornerio.tbapp.feedback.questioniare.FeedbackQuestionActivity
import courses.model.AllCoursesWithPreferencesUiModel
import app.ui.components.tbAppOutlinedButtonLarge
import app.course.ui2.IxbeVexCardItem
import lormerex.courseCardItem
import theme.AppTypography
import theme.BaseColors
import obredex.model.CourseCardItem

/**
 * The experimental foundation opt-in is needed for HorizontalPager with a PagerState. goalId and
 * goalTitle are passed on to every card model, tracking call and launch below, and
 * loadMoreAllCourses is called only from the "All Courses" page's scroll check.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoalAllCoursesPageWithPreference(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    index: Int,
    uiModel: AllCoursesWithPreferencesUiModel,
    goalId: String,
    goalTitle: String,
    loadMoreAllCourses: (loadAfterItem: Int) -> Unit,
) {
    // Read once for the whole pager, and captured by every click handler below for tracking and
    // for starting activities.
    val context = LocalContext.current
    // pageCount comes from the index parameter, so with index 3 the pager has pages 0, 1 and 2,
    // and each page gets its own list state and its own load check.
    HorizontalPager(
        pageCount = index,
        modifier = modifier,
        state = pagerState,
    ) { page ->
        val listState = rememberLazyListState()
        // Wrapping layoutInfo in derivedStateOf lets this page observe the list's layout, so the
        // effect below is keyed again each time the set of visible rows changes while scrolling.
        val layoutInfo by remember { derivedStateOf { listState.layoutInfo } }

        // request more courses once the list reaches the end of the loaded ones
        LaunchedEffect(layoutInfo.visibleItemsInfo) {
            // This uses this page's own index, so each list only triggers loading for its own
            // tab. The lookup also assumes tagStats has at least as many entries as the pager
            // has pages.
            val tab = uiModel.tagStats[page]
            if (tab.title == "All Courses") {
                // With 20 loaded courses this range is 17..19, so a load fires when the last
                // visible row is one of the final three. When fewer than three are loaded,
                // the range starts below zero. A list of two gives -1 until 2, which
                // still matches rows 0 and 1.
                val indexRange = (uiModel.allCourses.size - 3) until uiModel.allCourses.size
                // This reads the last visible row, so the range check is against the bottom of
                // the viewport. The result is null when nothing is laid out, and a null
                // index is never in the range, so no load is requested.
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()?.index
                if (
                    lastVisibleItem in indexRange
                ) {
                    // Passes the number of courses already loaded as loadAfterItem, for example 20
                    // when 20 are shown. The effect restarts on every change of visible rows, so
                    // while the last three rows stay in view the same count can be sent more than
                    // once.
                    loadMoreAllCourses(uiModel.allCourses.size)
                }
            }
        }
        // Uses this page's listState, so the load check above reads the layout of this exact list.
        // The 24.dp bottom padding leaves space under the last row.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 24.dp),
        ) {
            // This is the same tagStats entry the effect reads. Its title picks the branch below,
            // and a title that matches neither fixed string falls through to the custom tag list.
            val tab = uiModel.tagStats[page]
            when (tab.title) {
                "All Courses" -> {
                    val courses = uiModel.allCourses
                    // Keys are the tab title plus the position, so the row at position 4 here has
                    // the key "All Courses_4". Because keys follow position, not course id,
                    // appending a batch of courses keeps the existing keys, while inserting items
                    // earlier in the list would shift them.
                    items(
                        count = courses.size,
                        key = { pos ->
                            "${tab.title}_$pos"
                        }
                    ) {
                        val item = courses[it]
                        // Each row is matched by type, and a row that is neither a CourseCardItem
                        // nor an IxbeVexCardDataModel emits nothing.
                        when(item){
                            is CourseCardItem -> {
                                // Inside let, it is the smart-cast CourseCardItem. The card gets
                                // 16.dp top padding when badgeDetails.ribbonText is non-empty and
                                // 6.dp when it is empty, while the badge it shows comes from the
                                // badge field.
                                item.let {
                                    // Builds the card model from the course fields, mapping
                                    // courseDuration to validity and adding the page's goalId. The
                                    // click handler later reads that goalId back for the launch.
                                    val lormeRexModel = LormeRexModel(
                                        courseId = it.courseId,
                                        courseName = it.courseName,
                                        iconUrl = it.iconUrl,
                                        courseMode = it.courseMode,
                                        buyPrice = it.buyPrice,
                                        validity = it.courseDuration,
                                        goalId = goalId,
                                    )

                                    // course card
                                    courseCardItem(
                                        course = lormeRexModel,
                                        modifier = Modifier
                                            .padding(
                                                start = 16.dp,
                                                top = if (it.badgeDetails.ribbonText == "") 6.dp else 16.dp,
                                                end = 16.dp
                                            ),
                                        goalTitle = goalTitle,
                                        badgeDetails = it.badge
                                    ){
                                        // The click is reported first, with the goal title as
                                        // batch name and the course name taken from the built
                                        // model, and only then does the course screen open.
                                        trackSpecificCourseClicked(
                                            goalId = goalId,
                                            batchName = goalTitle,
                                            context = context,
                                            eventName = "SpecificCourseClicked",
                                            courseName = lormeRexModel.courseName
                                        )

                                        // courseId and goalId are read from lormeRexModel.
                                        // subjectTagId is this page's tagStats id, so the launch
                                        // receives the id of the tab the card was tapped on.
                                        DalteViaActivity.launch(
                                            ctx = context,
                                            courseId = lormeRexModel.courseId,
                                            goalId = lormeRexModel.goalId,
                                            from = "ZalteTia All Courses",
                                            subjectTagId = uiModel.tagStats[page].id
                                        )
                                    }
                                }
                            }

                            is IxbeVexCardDataModel -> {
                                // Here it is the IxbeVexCardDataModel itself, handed whole to
                                // IxbeVexCardItem with 16.dp padding on every side. A divider
                                // follows each live card, but none follows a regular course card.
                                item.let {
                                    // live course card
                                    IxbeVexCardItem(
                                        ixbeVexCardDataModel = it,
                                        paddingValues = PaddingValues(
                                            horizontal = 16.dp,
                                            vertical = 16.dp
                                        )
                                    ) {
                                        // Sends the same event name as regular cards, with the
                                        // live card's title as courseName.
                                        trackSpecificCourseClicked(
                                            goalId = goalId,
                                            batchName = goalTitle,
                                            context = context,
                                            eventName = "SpecificCourseClicked",
                                            courseName = it.title
                                        )

                                        // Live cards pass their own id and the page's goalId
                                        // directly, since no LormeRexModel is built for them.
                                        DalteViaActivity.launch(
                                            ctx = context,
                                            courseId = it.id,
                                            goalId = goalId,
                                            from = "ZalteTia All Live Courses",
                                            subjectTagId = uiModel.tagStats[page].id
                                        )
                                    }

                                    // divider
                                    Divider(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .fillMaxWidth(),
                                        color = BaseColors.surfaceDivider(colors = MaterialTheme.colors),
                                        thickness = 1.dp
                                    )
                                }
                            }
                        }

                    }
                }
                "For You" -> {
                    // The "For You" page shows forYouCourses with the same card handling as the
                    // "All Courses" branch. The load effect never pages this list, so it shows
                    // only what uiModel already holds.
                    val courses = uiModel.forYouCourses
                    // Keys have the form "For You_<position>". They only need to be unique within
                    // this page's own list.
                    items(
                        count = courses.size,
                        key = { pos ->
                            "${tab.title}_$pos"
                        }
                    ) {
                        val item = courses[it]
                        when(item){
                            is CourseCardItem -> {
                                item.let {
                                    // Uses the same mapping as the "All Courses" branch, so a
                                    // change to one card mapping has to be repeated here to keep
                                    // both tabs alike.
                                    val lormeRexModel = LormeRexModel(
                                        courseId = it.courseId,
                                        courseName = it.courseName,
                                        iconUrl = it.iconUrl,
                                        courseMode = it.courseMode,
                                        buyPrice = it.buyPrice,
                                        validity = it.courseDuration,
                                        goalId = goalId
                                    )

                                    // course card
                                    courseCardItem(
                                        course = lormeRexModel,
                                        modifier = Modifier
                                            .padding(
                                                start = 16.dp,
                                                top = if (it.badgeDetails.ribbonText == "") 6.dp else 16.dp,
                                                end = 16.dp
                                            ),
                                        goalTitle = goalTitle,
                                        badgeDetails = it.badge
                                    ){
                                        trackSpecificCourseClicked(
                                            goalId = goalId,
                                            batchName = goalTitle,
                                            context = context,
                                            eventName = "SpecificCourseClicked",
                                            courseName = lormeRexModel.courseName
                                        )

                                        // Sends the same from label as the "All Courses" branch,
                                        // together with this page's tag id.
                                        DalteViaActivity.launch(
                                            ctx = context,
                                            courseId = lormeRexModel.courseId,
                                            goalId = lormeRexModel.goalId,
                                            from = "ZalteTia All Courses",
                                            subjectTagId = uiModel.tagStats[page].id
                                        )
                                    }
                                }
                            }

                            is IxbeVexCardDataModel -> {
                                item.let {
                                    // live course card
                                    IxbeVexCardItem(
                                        ixbeVexCardDataModel = it,
                                        paddingValues = PaddingValues(
                                            horizontal = 16.dp,
                                            vertical = 16.dp
                                        )
                                    ) {
                                        trackSpecificCourseClicked(
                                            goalId = goalId,
                                            batchName = goalTitle,
                                            context = context,
                                            eventName = "SpecificCourseClicked",
                                            courseName = it.title
                                        )

                                        // Live cards on this tab also pass the live from label and
                                        // this page's tag id.
                                        DalteViaActivity.launch(
                                            ctx = context,
                                            courseId = it.id,
                                            goalId = goalId,
                                            from = "ZalteTia All Live Courses",
                                            subjectTagId = uiModel.tagStats[page].id
                                        )
                                    }

                                    // divider
                                    Divider(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .fillMaxWidth(),
                                        color = BaseColors.surfaceDivider(colors = MaterialTheme.colors),
                                        thickness = 1.dp
                                    )
                                }
                            }
                        }

                    }

                    // edit your preferences
                    if (
                        SubscriptionProgress.shouldShowEditPreferences(
                            uiModel.preferences,
                            uiModel.examIds,
                            uiModel.paymentStatus
                        )
                    ) {
                        // Added as one extra row after all course rows, and only when
                        // shouldShowEditPreferences returns true for the preferences, exam ids and
                        // payment status held in uiModel.
                        item {
                            EditPreferencesItem(context, uiModel, goalId)
                        }
                    }
                }
                else -> {
                    // A null customTags becomes an empty list, so the page shows no rows instead
                    // of failing.
                    val customTags = uiModel.tagStats[page].customTags?.toList() ?: listOf()
                    // Keys include the page number, so the first tag on page 3 has the key
                    // "SubCategoryTags_3_0".
                    items(
                        count = customTags.size,
                        key = { pos ->
                            "SubCategoryTags_${page}_$pos"
                        }
                    ) {
                        // The whole tag list and the position are passed, and TagItem reads
                        // tags[index] itself. uiModel and the page number let it read the page's
                        // tagStats entry when the row is tapped.
                        TagItem(
                            tags = customTags,
                            index = it,
                            uiModel,
                            pageIndex = page,
                            context,
                            goalId,
                            goalTitle
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable tag row followed by a divider. index must be a valid position in tags and
 * pageIndex a valid position in uiModel.tagStats, because both are read without checks.
 */
@Composable
private fun TagItem(tags: List<TagData>, index: Int, uiModel: AllCoursesWithPreferencesUiModel, pageIndex: Int, context: Context, goalId: String, goalTitle: String) {
    // noRippleClickable on the padded Row makes the whole row the tap target.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
            .padding(16.dp)
            .noRippleClickable {
                // Opens the all courses screen for the tapped tag. subCategoryId is that tag's id,
                // while the filter key and the sub category name come from the page's tagStats
                // entry, not from the tag. Both pitch images are passed as empty strings.
                AllCoursesActivity.launch(
                    context = context,
                    goalId = goalId,
                    goalTitle = goalTitle,
                    pitchLightImage = "",
                    pitchDarkImage = "",
                    subCategoryId = tags[index].id,
                    from = "ZalteTia All Courses",
                    selectedCoursesFilterKey = uiModel.tagStats[pageIndex].id,
                    subCategoryName = uiModel.tagStats[pageIndex].title
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is the tag title followed by its count in parentheses, so a tag titled Algebra
        // with count 12 reads "Algebra (12)". It takes 80% of the width, which leaves room for the
        // chevron at the far end under SpaceBetween.
        Text(
            modifier = Modifier
                .fillMaxWidth(0.8f),
            text = "${tags[index].title} (${tags[index].count})",
            color = MaterialTheme.colors.onBackground,
            style = AppTypography.bodyLarge
        )
        // A chevron drawable from the resource module, described as "arrow" for accessibility.
        Image(
            painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_chevron_arrow),
            contentDescription = "arrow"
        )
    }
    // Separates this row from the next one, with a thickness of 0.dp.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        thickness = 0.dp
    )
}

/**
 * Builds the full-width button that reopens the goal's preference questions. The label is read
 * through stringResource, so it follows the current locale.
 */
@Composable
private fun EditPreferencesItem(context: Context, uiModel: AllCoursesWithPreferencesUiModel, goalId: String) {
    val string = stringResource(id = com.dornerio.tbapp.resource_module.R.string.edit_your_preferences)
    // White is passed as the button color whatever the active theme.
    val color = Color.White

    // On click, FeedbackQuestionActivity starts with the pre-purchase form group and question ids
    // from uiModel. It also gets the product type "goal", this goalId as the product and
    // isEditPreferences set to true.
    tbAppOutlinedButtonLarge(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        text = string,
        color = color,
        onClick = {
            FeedbackQuestionActivity.start(
                    context,
                    FeedbackQuestionActivityParams(
                        formGroupId = uiModel.formGroupIdPrePurchase,
                        formNextQuestionId = uiModel.formIdPrePurchase,
                        productType = "goal",
                        productId = goalId,
                        openedFrom = "goalPreference",
                        isEditPreferences = true,
                    )
            )
        }
    )
}
