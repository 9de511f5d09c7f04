/*
 * Renders the masterclass landing body for one state snapshot and picks one of four outcomes in
 * priority order: loading, error, no lessons, then a lesson list. The loading and error outcomes
 * show a retry screen whose retry callbacks go back to the view model. The empty outcome shows
 * either a suggestions list or an empty message. The lesson outcome builds one mixed list of
 * lessons, view-type markers and grouping tags, then scrolls once to the first current lesson.
 * Click handling goes to the child composables through the callbacks and states held by the
 * constructor.
 */
package app.masterclass.landing

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.liveclass.ui.ErrorRetryUI
import app.masterclass.landing2.MasterclassLandingViewModel
import app.masterclass.model.MasterclassViewType
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import d0.r1_2
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All inputs are read-only vals fixed at construction, and invoke only reads them, so showing new
 * lessons, a new date or new tags needs a new instance.
 */
internal class MasterclassLandingContent(
    private val state: MasterclassLandingUiState,
    private val context: Context,
    private val lessons: List<MasterclassUILessonItem>?,
    private val goalTitle: String?,
    private val suggestedLessons: List<MasterclassUILessonItem>?,
    private val selectedDate: Date?,
    private val recommendedGroupingTags: List<MasterclassGroupingTag>?,
    private val viewModel: MasterclassLandingViewModel,
    private val selectedTag: State<MasterclassGroupingTag?>,
    private val onExploreOtherGoals: () -> Unit,
    private val listState: LazyListState,
    private val onLessonClick: (MasterclassUILessonItem) -> Unit,
    private val scope: CoroutineScope,
    private val joinResult: MutableState<MasterclassJoinUnjoinData?>,
    private val updateScope: r1_2,
    private val onGroupingTagClick: (MasterclassGroupingTag) -> Unit,
    private val scrollState: LazyListState,
    private val onSuggestedLessonClick: (MasterclassUILessonItem) -> Unit
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The branches are tested top to bottom, so loading wins over an error and an error wins
        // over lesson data; for example, isLoading true with a non-blank error still shows only
        // the loading branch.
        when {
            state.isLoading -> {
                // Network availability is checked during composition. With a connection the
                // loading placeholder shows; without one the no-internet retry screen shows, and
                // its retry runs GoalSelectionAction.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    MasterclassLandingLoadingUI()
                } else {
                    ErrorRetryUI(
                        titleText = stringResource(R.string.no_internet_connection),
                        subtitleText = stringResource(
                            R.string.please_turn_on_your_mobile_data_or_connect_to_wifi
                        ),
                        buttonText = stringResource(R.string.refresh_page_text),
                        onRetryClick = GoalSelectionAction(
                            viewModel, selectedTag, goalTitle
                        )
                    )
                }
            }
            // A null, empty or whitespace-only error falls through to the lesson checks. Any other
            // text shows the fetch-error screen, which retries through GoalDetailsAction instead
            // of the action used when offline.
            !state.error.isNullOrBlank() -> {
                ErrorRetryUI(
                    titleText = stringResource(R.string.error_fetching_timeline_text),
                    subtitleText = stringResource(R.string.try_to_refresh_page_text),
                    buttonText = stringResource(R.string.refresh_page_text),
                    onRetryClick = GoalDetailsAction(
                        viewModel, selectedTag, goalTitle
                    )
                )
            }
            lessons.isNullOrEmpty() -> {
                // Show suggested lessons if available and goal title is not set
                if (!goalTitle.isNonEmptyText() && !suggestedLessons.isNullOrEmpty()) {
                    // The order of entries sets the render order: the explore-more marker, the
                    // suggestions heading and items, an optional block of groupings heading, tags
                    // and show-more marker, then a spacer. Example: two suggestions, three tags
                    // and hasMoreGroupings true give 1+1+2+1+3+1+1 = 10 entries.
                    val items = buildList<Any> {
                        add(MasterclassViewType.TYPE_EXPLORE_MORE_VIEW)
                        if (suggestedLessons.isNotEmpty()) {
                            add(MasterclassViewType.TYPE_SUGGESTED_LESSONS_HEADING)
                            addAll(suggestedLessons)
                        }
                        if (!recommendedGroupingTags.isNullOrEmpty()) {
                            add(MasterclassViewType.TYPE_RECOMMENDED_GROUPINGS_HEADING)
                            addAll(recommendedGroupingTags)
                            // The show-more marker is only added inside the tags block, so
                            // hasMoreGroupings has no effect when there are no recommended tags.
                            if (state.hasMoreGroupings) {
                                add(MasterclassViewType.TYPE_SHOW_MORE_GROUPING_CTA)
                            }
                        }
                        add(MasterclassViewType.TYPE_EMPTY_SPACER)
                    }
                    Surface(
                        modifier = Modifier
                            .padding(contentPadding)
                            .fillMaxSize(),
                        color = Color.Transparent,
                        content = NoLiveClassesContent(
                            selectedDate,
                            items,
                            listState,
                            onLessonClick,
                            viewModel,
                            scope,
                            joinResult,
                            updateScope,
                            selectedTag,
                            onExploreOtherGoals,
                            onGroupingTagClick
                        ),
                    )
                } else {
                    val modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()

                    // A null selected date falls back to the current time, so it counts as today
                    // and shows the no-live-classes-today text. Any other day shows the generic
                    // nothing-here text.
                    val text = if (
                        DateUtils.isToday(selectedDate?.time ?: Date().time)
                    ) stringResource(R.string.no_live_classes_today_text)
                    else stringResource(R.string.nothing_here_text)

                    // The empty screen gets an empty emptyContent lambda. Its primary button goes
                    // through ExploreOtherGoalsAction with the view model, the selected tag and
                    // onExploreOtherGoals.
                    MasterclassLandingEmptyUI(
                        modifier = modifier,
                        emptyContent = {},
                        title = text,
                        primaryCTAText = stringResource(R.string.explore_all_goals),
                        onPrimaryCTAClicked = ExploreOtherGoalsAction(viewModel, selectedTag, onExploreOtherGoals)
                    )
                }
            }
            else -> {
                // Index of the first live or not yet past lesson, 0 if there is none
                val startScrollAt = remember {
                    // remember without keys keeps the first index it computes for as long as this
                    // branch stays composed, even if lessons changes later. Example: past, past,
                    // upcoming gives 2; all past and none streaming gives -1, which is mapped to
                    // 0. A null startTime is passed to isPast as an empty string.
                    mutableStateOf(lessons.indexOfFirst {
                        it.streamStatus == MasterclassUILessonItem.StreamStatus.STREAMING
                                || MasterclassScheduleHelper.isPast(it.startTime ?: "") == false
                    }.let { if (it < 0) 0 else it })
                }
                // Lessons come first in the list, so the scroll index computed from lessons is
                // also their position in items; markers and tags are only appended after them.
                val items = lessons.toMutableList<Any>()

                if (!recommendedGroupingTags.isNullOrEmpty()) {
                    items.add(MasterclassViewType.TYPE_RECOMMENDED_GROUPINGS_HEADING)
                    items.addAll(recommendedGroupingTags)
                    if (state.hasMoreGroupings)
                        items.add(MasterclassViewType.TYPE_SHOW_MORE_GROUPING_CTA)
                }
                // Both list-building paths end with this spacer.
                items.add(MasterclassViewType.TYPE_EMPTY_SPACER)
                // With Unit as its key, the effect runs once when this branch enters composition
                // and not on recomposition, so later data changes do not scroll again.
                LaunchedEffect(key1 = Unit) {
                    // Scroll to the first live or upcoming lesson
                    scope.launch {
                        // This scrolls scrollState, which is the state given to
                        // GroupingTagContentLambda below. listState is used only by the
                        // suggestions branch.
                        scrollState.scrollToItem(startScrollAt.readIntState())
                    }
                }
                // GroupingTagContentLambda is built and invoked inside the content lambda, so a
                // new instance is made each time the surface content recomposes.
                Surface(
                    modifier = Modifier
                        .padding(contentPadding)
                        .fillMaxSize(),
                    color = Color.Transparent,
                    content = {
                        GroupingTagContentLambda(
                            selectedTag,
                            items,
                            scrollState,
                            onLessonClick,
                            onSuggestedLessonClick,
                            viewModel,
                            scope,
                            joinResult,
                            updateScope,
                            onGroupingTagClick
                        ).invoke()
                    },
                )
            }
        }
    }


    /**
     * Reads the remembered index when the scroll coroutine runs, not when the effect is set up.
     */
    private fun MutableState<Int>.readIntState(): Int {
        return this.value
    }
}
