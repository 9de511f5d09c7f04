/*
 * Builds a scrollable analytics page from a UI model whose optional sections become LazyColumn
 * items only when non-null: an activity card with study hours and a bar graph or placeholder,
 * questions attempted, tests and notes, and the weekly leaderboard. The view model is passed to
 * several child components as their listener and also supplies LiveData events and index lookups.
 * Two of those events drive programmatic scrolling through one shared list state, so the list and
 * both effects must use the same `scrollState`.
 */
package goal.analytics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.studyhours.NoTimeSpentLogsDataSection
import app.analytics.studyhours.TotalStudyHoursComponent
import app.chart.drawBarGraph
import analytics.questionsattempted.TestAndNotesAnalyticsComponent
import analytics.questionsattempted.TotalQuestionsAttemptedComponent
import com.dornerio.tbapp.base_tb_super.analytics.models.JalvoZaAnalyticsAndLeaderboardUIModel
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import kotlinx.coroutines.launch
import jalvoza.analytics.viewmodel.JalvoZaAnalyticsAndLeaderboardViewModel
import theme.appFontFamily
import theme.barColor
import theme.dividerColor
import theme.subTextWithDarkSupport
import ui.leaderboard.WeeklyLeaderBoardComponent

/**
 * Composable that lays out the page from `uiData` and uses `viewModel` as the event source, the
 * index provider and the listener for child sections.
 */
@Composable
fun JalvoZaAnalyticsPage(
    uiData: JalvoZaAnalyticsAndLeaderboardUIModel,
    viewModel: JalvoZaAnalyticsAndLeaderboardViewModel
) {
    // Read on every recomposition and null until the LiveData first emits, which the scroll effect
    // below treats as no request.
    val leaderboardScrollEvent = viewModel.leaderboardScrollEvent.observeAsState().value

    // Shared by the LazyColumn and both scroll effects, so the animated scrolls move this exact
    // list.
    val scrollState = rememberLazyListState()

    val weeklyRankEvent = viewModel.weeklyRankEvent.observeAsState().value

    // Scope tied to the composition rather than to one effect, so a started scroll animation is
    // not cancelled when an effect's key changes and the effect restarts.
    val coroutineScope = rememberCoroutineScope()

    // Scrolls to the user's weekly rank once a leaderboard scroll event arrives
    LaunchedEffect(leaderboardScrollEvent) {
        // The effect restarts only when the observed value changes by equality, so re-emitting an
        // equal event does not scroll again.
        leaderboardScrollEvent?.let {
            val itemPosition: Int = viewModel.getWeeklyRankIndex()
            // A negative index is skipped, so no scroll is requested for it.
            if (itemPosition >= 0) {
                coroutineScope.launch {
                    scrollState.animateScrollToItem(itemPosition)
                }
            }
        }
    }

    // Scrolls to the item whose index equals the analytics item count. For example, with all four
    // optional sections present the items are the top spacer (0), activity (1), questions (2),
    // tests (3) and leaderboard (4), so a count of 4 lands on the leaderboard.
    LaunchedEffect(weeklyRankEvent) {
        // The nullable Boolean is compared with true, so both null and false leave the list where
        // it is.
        if (weeklyRankEvent == true) {
            coroutineScope.launch {
                scrollState.animateScrollToItem(viewModel.getAnalyticsItemCount())
            }
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        state = scrollState,
        content = {
            val timesList = listOf("Mins", "120", "90", "60", "30", "10")
            item {
                // Leading item at index 0, which shifts every section's index by one.
                Spacer(modifier = Modifier.height(16.dp))
            }
            uiData.classAnalysisRankAndScoreData?.let { classAnalysisRankAndScoreUIModel ->
                item {
                    // The title shares an item with the card, so they scroll and appear together.
                    sectionTitle(
                        title = stringResource(id = R.string.your_activities_title),
                        startPadding = 0.dp,
                        topPadding = 0.dp,
                        bottomPadding = 16.dp
                    )
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                            TotalStudyHoursComponent(
                                uiData = classAnalysisRankAndScoreUIModel,
                                listener = null
                            )

                            // Chooses between the real bar graph and a placeholder with empty axes
                            // and a no-data section.
                            if (classAnalysisRankAndScoreUIModel.graphDataAvailable) {
                                Column(
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .fillMaxWidth()
                                        .padding(top = 12.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Fixed chart height and bar width, drawn from the same watch
                                    // logs that the placeholder's day labels use.
                                    drawBarGraph(
                                        graphData = classAnalysisRankAndScoreUIModel.watchLogs,
                                        chartHeight = 180.dp,
                                        barWidth = 20.dp,
                                        barColor = MaterialTheme.colors.barColor()
                                    )
                                }
                            } else {
                                // Placeholder row: a y-axis label column next to the no-data
                                // section.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 12.dp)
                                ) {
                                    Column(
                                        modifier = Modifier.wrapContentWidth().padding(end = 13.dp),
                                        horizontalAlignment = Alignment.End
                                    ) {
                                       // Prints "Mins" first and then 120 down to 10,
                                       // right-aligned, each with 10dp bottom padding so the
                                       // labels stack like axis ticks.
                                       timesList.forEach { time ->
                                           Text(
                                               text = time,
                                               modifier = Modifier.padding(bottom = 10.dp),
                                               color = MaterialTheme.colors.subTextWithDarkSupport(),
                                               style = TextStyle(
                                                   fontSize = 8.sp,
                                                   fontWeight = FontWeight(400),
                                                   fontFamily = appFontFamily,
                                                   letterSpacing = 0.25.sp,
                                                   textAlign = TextAlign.Right
                                               )
                                           )
                                       }
                                    }

                                    // The view model receives this section's actions as its
                                    // listener.
                                    NoTimeSpentLogsDataSection(
                                        modifier = Modifier,
                                        listener = viewModel
                                    )
                                }

                                // Thin divider that serves as the placeholder's x-axis line.
                                Divider(
                                    modifier = Modifier.fillMaxWidth().padding(top = 11.dp, bottom = 12.dp),
                                    color = dividerColor()
                                )

                                // Day-label row, indented 30dp from the start.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 30.dp),
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                   // Each day gets a fixed 26dp slot, and a null date becomes an
                                   // empty string so the slot and spacing stay in place.
                                   classAnalysisRankAndScoreUIModel.watchLogs.forEachIndexed { index, currentDayModel ->
                                       Text(
                                           text = currentDayModel.date ?: "",
                                           modifier = Modifier.width(26.dp),
                                           color = MaterialTheme.colors.subTextWithDarkSupport(),
                                           style = TextStyle(
                                               fontSize = 8.sp,
                                               fontWeight = FontWeight(400),
                                               fontFamily = appFontFamily,
                                               letterSpacing = 0.25.sp,
                                               textAlign = TextAlign.Center
                                           )
                                       )
                                       // Gaps go only between labels. With 7 logs that gives 7
                                       // labels and 6 gaps: 7×26 + 6×16 = 278dp, plus the 30dp
                                       // indent, for 308dp in total.
                                       if (index < classAnalysisRankAndScoreUIModel.watchLogs.size - 1) {
                                           Spacer(modifier = Modifier.width(16.dp))
                                       }
                                   }
                                }
                            }
                        }
                    }
                    // Bottom spacing inside the activity item, so it goes away together with the
                    // section when its data is null.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            uiData.totalQuestionsAttemptedUiData?.let { totalQuestionsAttemptedUIModel ->
                item {
                    // Questions-attempted section, with the view model handling its actions.
                    TotalQuestionsAttemptedComponent(uiData = totalQuestionsAttemptedUIModel, listener = viewModel)
                    // A Spacer that has only top padding takes up 10dp of height, which separates
                    // it from the next section.
                    Spacer(
                        modifier = Modifier.padding(
                            top = 10.dp
                        )
                    )
                }
            }

            uiData.testsAndNotesAnalyticsUiData?.let { testAndNotesAnalyticsUIModel ->
                item {
                    // Tests-and-notes section, which takes no listener.
                    TestAndNotesAnalyticsComponent(testAndNotesAnalyticsUIModel)
                    Spacer(
                        modifier = Modifier.padding(
                            top = 10.dp
                        )
                    )
                }
            }

            uiData.weeklyLeaderboardUiData?.let { weeklyLeaderBoardUIModel ->
                item(key = "weeklyLeaderBoardComponent") {
                    // The stable key keeps this item's identity and scroll position when the
                    // optional items above it appear or disappear, and the view model acts both as
                    // action listener and as state source.
                    WeeklyLeaderBoardComponent(
                        uiData = weeklyLeaderBoardUIModel,
                        onActionListener = viewModel,
                        stateSource = viewModel
                    )
                    // Same 10dp separation as the other sections, kept inside the keyed item.
                    Spacer(
                        modifier = Modifier.padding(
                            top = 10.dp
                        )
                    )
                }
            }
        }
    )
}
