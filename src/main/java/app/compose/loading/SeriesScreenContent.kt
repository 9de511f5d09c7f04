/*
 * Renders the body of a series' all-classes screen, choosing among loading, offline, error, empty
 * and lesson-list views from the screen state. The caller builds it with state, callbacks and list
 * state, then calls it as a composable with the scaffold padding. The list view appends a
 * stay-tuned footer marker, delegates rows to LessonListLazyColumnContent, scrolls once to a given
 * index and overlays a pagination loader at the top or bottom.
 */
package app.compose.loading

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import app.masterclass.model.ProgressState
import app.masterclass.model.SeriesViewType
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import app.masterclass.landing.MasterclassLandingEmptyUI
import app.masterclass.schedule.MasterclassScheduleHelper
import app.liveclass.ui.ErrorRetryUI
import kotlin.Unit
import kotlinx.coroutines.launch
import app.masterclass.landing2.MasterclassSeriesAllClassesViewModel

class SeriesScreenContent(
    private val state: SeriesAllClassesState,
    private val context: Context,
    private val onRetry: () -> Unit,
    private val dateFormatMode: Int,
    private val viewModel: MasterclassSeriesAllClassesViewModel,
    private val screenTitle: String,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val seriesFlag: Int,
    private val lazyState: LazyListState,
    private val lessonClick: (MasterclassUILessonItem) -> Unit,
    private val progress: ProgressState,
    private val shapeSource: MutableState<String>
) {
    /**
     * Scaffold padding is applied only in the offline, error and list views; the connected loading
     * skeleton and the empty view use their own modifiers.
     */
    @Composable
    operator fun invoke(
        scaffoldPadding: PaddingValues
    ) {
        // Branches are tested in order, so loading hides any error message, and the empty view
        // shows only when there is no non-blank error.
        when {
            state.isLoading -> {
                val connected = NetworkUtils.isConnected(context)
                if (connected) SeriesAllClassesScreenLoading(Modifier, state.seriesDetails == null, 8)
                else ErrorRetryUI(
                    modifier = Modifier.padding(scaffoldPadding),
                    titleText = stringResource(R.string.no_internet_connection),
                    subtitleText = stringResource(R.string.please_turn_on_your_mobile_data_or_connect_to_wifi),
                    buttonText = stringResource(R.string.refresh_page_text),
                    onRetryClick = AllClassesRetryAction(context, viewModel, screenTitle)
                )
            }

            // A blank message counts as no error, so a message of only spaces falls through to the
            // lesson checks.
            !state.errorMessage.isNullOrBlank() -> {
                ErrorRetryUI(
                    modifier = Modifier.padding(scaffoldPadding),
                    titleText = stringResource(R.string.error_fetching_classes),
                    subtitleText = stringResource(R.string.try_to_refresh_page_text),
                    buttonText = stringResource(R.string.refresh_page_text),
                    onRetryClick = AllClassesErrorRetryAction(context, viewModel, screenTitle)
                )
            }

            state.lessons.isNullOrEmpty() -> {
                // remember has no keys, so the start date is parsed and formatted once when this
                // branch enters composition and does not follow later changes to startsAt.
                val seriesStart =
                    remember { AppUtils.parseServerTime(state.seriesDetails?.startsAt) }
                val startDateText =
                    remember { MasterclassScheduleHelper.formatMonthDay(seriesStart) }
                MasterclassLandingEmptyUI(
                    modifier = Modifier.fillMaxSize().padding(top = 64.dp, bottom = 6.dp),
                    title = stringResource(R.string.join_series_and_tap_bell),
                    subTitle = stringResource(
                        R.string.series_starts_from_date,
                        startDateText.toString()
                    ),
                    primaryCTAText = stringResource(R.string.masterclass_explore_daily_timeline),
                    onPrimaryCTAClicked = onRetry
                )
            }

            else -> {
                // Copied into a list of Any so the stay-tuned marker can follow the lessons; it is
                // added only after the last upcoming page, e.g. three lessons with hasMoreUpcoming
                // false yield four rows.
                val lessons = state.lessons.toMutableList<Any>()
                if (!state.hasMoreUpcoming) {
                    lessons.add(SeriesViewType.TYPE_STAY_TUNED_BOTTOM_VIEW)
                }
                // Keyed on Unit, this runs once per entry into this branch and scrolls to row
                // index seriesFlag; it launches in the outer scope, so the scroll is not cancelled
                // if the branch leaves composition.
                LaunchedEffect(Unit) {
                    scope.launch { lazyState.scrollToItem(seriesFlag) }
                }
                Box(modifier = Modifier.padding(scaffoldPadding).fillMaxSize()) {
                    // Padding grows to 32dp on each side that has more pages, the same sides where
                    // a PaginationLoader may be overlaid in this Box.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyState,
                        contentPadding = PaddingValues(
                            top = (if (state.hasMorePast) 32 else 12).dp,
                            bottom = if (state.hasMoreUpcoming) 32.dp else 0.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        content = LessonListLazyColumnContent(lessons, lessonClick)
                    )
                    // shapeSource names the direction being fetched, matched case-insensitively;
                    // since it holds one value, at most one loader shows, e.g. "PAST" with more
                    // past pages and IN_PROGRESS shows only the top one.
                    if (state.hasMorePast && "past".equals(shapeSource.value, ignoreCase = true) &&
                        progress == ProgressState.IN_PROGRESS
                    ) {
                        PaginationLoader(Modifier.padding(top = 12.dp).align(Alignment.TopCenter))
                    }
                    if (state.hasMoreUpcoming && "upcoming".equals(shapeSource.value, ignoreCase = true) &&
                        progress == ProgressState.IN_PROGRESS
                    ) {
                        PaginationLoader(Modifier.padding(bottom = 16.dp).align(Alignment.BottomCenter))
                    }
                }
            }
        }
    }
}
